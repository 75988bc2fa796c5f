/*
 * Checks CloudMainActivity for several users and for two builds. Each test signs in, opens the
 * main screen by its router intent, and then checks the pager's BaseFragmentAdapter, the texts on
 * screen, the dialogs shown, or the JPush state. Setting the "perfix" metadata to "xinzhongfu_"
 * swaps in a different set of four tab fragments and menu titles. call sends requests outside any
 * screen; one test uses it to register a new user and turn push off before the main screen opens.
 * setUp starts the backend fresh for each test.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.telladex.lib_base.base.BaseFragmentAdapter;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_main.CloudMainActivity;
import com.telladex.module_main.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.module_me.MeFragment;
import com.telladex.module_me.MezfyFragment;
import com.telladex.module_my_profit.activity.HomeFragmentKtzfy;
import com.telladex.module_profit.ProfitFragmentzfy;
import com.telladex.module_service.ServiceFragment;
import com.telladex.module_me.net.UserApi;
import com.telladex.module_my_profit.activity.HomeArtFragmentKt;
import com.telladex.module_my_profit.activity.HomeFragmentKt;
import com.telladex.module_my_profit.pop.ShowAdDialog;
import com.telladex.module_my_profit.pop.ShowUpdateDialog;
import com.telladex.module_profit.ProfitFragment;
import com.telladex.tudou_shop.net.PrefUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Runs one request the way the app's screens do and waits for its answer. */
    private static void call(Consumer<CloudCallBack<String>> request) {
        // Only completion is awaited. The response body goes to an empty onSuccess and is dropped.
        boolean[] done = new boolean[1];
        request.accept(new CloudCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onCompleted() {
                done[0] = true;
            }
        });
        AppDriver.waitFor(() -> done[0]);
    }

    private Activity openMain() {
        // Every test that uses this helper requires the router intent to open CloudMainActivity.
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        assertTrue(main instanceof CloudMainActivity);
        return main;
    }

    @Test
    public void fourTabsHomeShowsServerDataAndBackTwiceExits() {
        SignIn.as("13800000001", "123456");
        // Saves "1" under the signed-in user's cid before the main screen opens, so the screen
        // finds that value when it starts.
        PrefUtils.saveToPrefs(AppDriver.app(), UserManager.getInstance().getUserCid(), "1");
        Activity main = openMain();

        PagerAdapter adapter = ((ViewPager) main.findViewById(R.id.vp_home_pager)).getAdapter();
        // The default build has four pages, checked one by one below, and push stays on for this
        // user.
        assertEquals(4, adapter.getCount());
        BaseFragmentAdapter<?> tabs = (BaseFragmentAdapter<?>) adapter;
        assertTrue(tabs.getItem(0) instanceof HomeFragmentKt);
        assertTrue(tabs.getItem(1) instanceof HomeArtFragmentKt);
        assertTrue(tabs.getItem(2) instanceof ProfitFragment);
        assertTrue(tabs.getItem(3) instanceof MeFragment);
        assertFalse(JPushInterface.isPushStopped(main));

        // All four server-provided texts must be on screen at the same time.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(List.of("您有一笔分润已到账", "代理管理", "￥15.75", "￥20.00")));

        // The first back press only shows home_exit_hint and leaves the activity running. The
        // second finishes it, so the two presses must come in this order.
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        AppDriver.waitFor(main::isFinishing);
    }

    @Test
    public void xinzhongfuBuildHasItsOwnTabs() {
        // The prefix must be in place before sign-in and before openMain, because the tab set is
        // read when the main screen builds its pager.
        shadowOf(AppDriver.app().getPackageManager()).getInternalMutablePackageInfo(AppDriver.app().getPackageName())
                .applicationInfo.metaData.putString("perfix", "xinzhongfu_");
        SignIn.as("13800000001", "123456");
        Activity main = openMain();

        BaseFragmentAdapter<?> tabs = (BaseFragmentAdapter<?>) ((ViewPager) main.findViewById(R.id.vp_home_pager)).getAdapter();
        assertTrue(tabs.getItem(0) instanceof HomeFragmentKtzfy);
        assertTrue(tabs.getItem(1) instanceof ServiceFragment);
        assertTrue(tabs.getItem(2) instanceof ProfitFragmentzfy);
        assertTrue(tabs.getItem(3) instanceof MezfyFragment);
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        // In this build the home_message menu item is titled 赚钱.
        assertEquals("赚钱", nav.getMenu().findItem(R.id.home_message).getTitle().toString());

        nav.setSelectedItemId(R.id.home_found);
        ListView services = main.findViewById(R.id.list_service);
        // The home_found tab shows a service list that must reach 2 entries.
        AppDriver.waitFor(() -> services.getAdapter().getCount() == 2);
        nav.setSelectedItemId(R.id.home_message);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("135.75"));
        nav.setSelectedItemId(R.id.home_me);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));

        // A refresh of the earnings tab that fails ends, so the next pull refreshes again.
        AppDriver.pullTwiceOffline(tabs.getItem(2).requireView().findViewById(com.telladex.module_profit.R.id.refreshview), true);
    }

    @Test
    public void pushOffAndNoAgentMenuForPlainUser() {
        // Registers a fresh user with an SMS code, as FansTest does, and names inviter code
        // 100001.
        call(cb -> EasyNet.post("Sms/ApiSendsms").isAccessPhoneAndVoucher(false).params("tel", "13900000009").params("smstype", "reg").execute(cb));
        call(cb -> EasyNet.post("Login/regdata2020").isAccessPhoneAndVoucher(false).params("tel", "13900000009").params("pwd", "abc123")
                .params("ycode", BackendServer.smsCode("13900000009", "reg")).params("cnname", "王五").params("recommenduser", "100001").execute(cb));
        // The first sign-in gives the push-state request a logged-in user. The second sign-in
        // makes the main screen open with a login made after push was set to "0".
        SignIn.as("13900000009", "abc123");
        call(cb -> UserApi.updatePushState("0", cb));
        SignIn.as("13900000009", "abc123");
        Activity main = openMain();

        // JPush must be stopped for this user. The agent menu that the first test sees must be
        // missing.
        assertTrue(JPushInterface.isPushStopped(main));
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("我的收益"));
        assertFalse(AppDriver.texts(driver.screen()).contains("代理管理"));
    }

    @Test
    public void homeShowsTheUsersAlertsAndTheUpdatePrompt() {
        SignIn.as("13800000002", "abc12345");
        openMain();
        // The wait passes once an ad dialog is shown. An update dialog must also be shown by then,
        // or findFirst().get() throws.
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShowAdDialog));
        ShowUpdateDialog update = (ShowUpdateDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ShowUpdateDialog).findFirst().get();

        // Tapping the update dialog's img view must start ACTION_VIEW on the APK download URL;
        // only the end of the URL is checked.
        update.findViewById(com.telladex.module_my_profit.R.id.img).performClick();
        Intent download = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/cloudpay-3.6.0.apk"));
    }

    @Test
    public void discoverTabListsArticlesByCategory() {
        SignIn.as("13800000001", "123456");
        Activity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_found);
        // The first category must show its heading and its first article.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(java.util.Arrays.asList("朋友圈素材", "新的一天,从刷卡开始。")));

        // Tapping another category must swap the list, so the earlier article disappears.
        driver.tap("产品文案");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("电签机具,秒到账。"));
        assertFalse(AppDriver.texts(driver.screen()).contains("新的一天,从刷卡开始。"));
    }
}
