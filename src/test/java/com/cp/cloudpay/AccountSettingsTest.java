/*
 * Robolectric tests that drive the account settings screens through AppDriver after Backend.start,
 * with the user signed in before each test. Each test opens AccountSettingActivity and taps rows
 * by their visible text. It then checks both what the screens show and what the backend stored,
 * such as the push flag or the user record. PHONE is both the sign-in phone and the key for
 * BackendServer.user lookups.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.normeza.yzfbox.activity.openstep.ExitPhoneAct;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_feedback.FeedbackActivity;
import com.telladex.module_me.R;
import com.telladex.module_me.ui.AccountSettingActivity;
import com.telladex.module_me.ui.MsgPushSettingActivity;
import com.telladex.module_me.ui.PrivacyCapActivity;
import com.telladex.module_my_profit.activity.UpdateAct;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/** Account settings (ME2), push switch (ME3) and permission status (ME4), opened as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
    }

    private Activity settings() {
        return driver.open(new Intent(AppDriver.app(), AccountSettingActivity.class));
    }

    @Test
    public void clearingTheCacheEmptiesItsDirsAndTheShownSizeDrops() throws Exception {
        // 3072 bytes are written into the HTTP cache dir so that the settings screen shows a size
        // in KB before clearing. Only the size matters here, not the content.
        File api = new File(EasyHttp.getCacheDir(), "api.json");
        api.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(api)) {
            out.write(new byte[3072]);
        }
        Activity screen = settings();
        TextView size = screen.findViewById(R.id.cache_count);
        assertTrue(size.getText().toString().endsWith("KB"));

        // The clear row asks for confirmation, so 确定 must be tapped before the cache is emptied.
        driver.tap("清除缓存");
        driver.tap("确定");

        assertEquals("0B", size.getText().toString());
        assertFalse(api.exists());
    }

    @Test
    public void rowsOpenFeedbackAndCancellationWhichRefuses() {
        settings();
        driver.tap("意见反馈");
        assertTrue(driver.follow() instanceof FeedbackActivity);

        // Entry 1 of driver.opened is the feedback screen here, with settings as entry 0. It is
        // finished so that the next tap reaches the settings list again.
        driver.opened.get(1).get().finish();
        driver.tap("注销账号");
        Activity exit = driver.follow();
        assertTrue(exit instanceof ExitPhoneAct);
        // Waits until the cancellation screen shows the signed-in phone, meaning its data has
        // loaded, before tapping.
        AppDriver.waitFor(() -> AppDriver.texts(exit.getWindow().getDecorView()).contains(PHONE));
        driver.tap("确认注销");
        // An empty code is refused on the screen itself, with a toast.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        driver.type("请输入验证码", "123456");
        driver.type("请输入注销原因", "不再使用");
        driver.tap("确认注销");
        // Runs the main looper three seconds ahead, so the request's answer and its toast are
        // handled before the toast is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("当前账号不满足注销条件，请联系客服或稍后再试！", ShadowToast.getTextOfLatestToast());
        // The server refused the cancellation, so the user record still holds its phone.
        assertEquals(PHONE, BackendServer.user(PHONE).get("phone").getAsString());
    }

    @Test
    public void aboutShowsTheServersNewVersionAndOpensItsDownload() {
        Activity about = driver.open(new Intent(JumpConstant.GET_ACTIVITY_update()));
        assertTrue(about instanceof UpdateAct);
        // The update screen shows the server's version as 发现新版本3.6.0.
        AppDriver.waitFor(() -> AppDriver.texts(about.getWindow().getDecorView()).contains("发现新版本3.6.0"));

        driver.tap("官方网站");
        Intent browser = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download link opens as an ACTION_VIEW intent; only the end of its path is checked.
        assertTrue(browser.getDataString().endsWith("/download/cloudpay-3.6.0.apk"));
    }

    @Test
    public void pushSwitchStopsPushAndStoresTheChoiceOnTheServer() {
        settings();
        driver.tap("消息推送设置");
        Activity push = driver.follow();
        assertTrue(push instanceof MsgPushSettingActivity);
        Switch on = push.findViewById(R.id.is_open_msg_push);
        // Push starts enabled for this user.
        assertTrue(on.isChecked());

        on.performClick();
        // Turning the switch off stops JPush at once, but the server flag changes later, so the
        // test waits for it to become 0.
        assertTrue(JPushInterface.isPushStopped(push));
        AppDriver.waitFor(() -> BackendServer.user(PHONE).get("ifpush").getAsInt() == 0);

        on.performClick();
        assertFalse(JPushInterface.isPushStopped(push));
        AppDriver.waitFor(() -> BackendServer.user(PHONE).get("ifpush").getAsInt() == 1);
    }

    @Test
    public void privacyRowsShowTheRealGrantsAndOpenTheSystemSettings() {
        settings();
        driver.tap("隐私权限设置");
        Activity privacy = driver.follow();
        assertTrue(privacy instanceof PrivacyCapActivity);
        // Before any grant, the camera row shows its label and 去设置.
        assertEquals(Arrays.asList("允许访问相机", "去设置"), AppDriver.texts(privacy.findViewById(R.id.privacy_camera)));

        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        // The privacy screen is cycled from pause through resume so that it reads the grants
        // again. The camera row then shows 已开启, while the ungranted microphone still shows 去设置.
        driver.opened.get(driver.opened.size() - 1).pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("允许访问相机", "已开启"), AppDriver.texts(privacy.findViewById(R.id.privacy_camera)));
        assertEquals(Arrays.asList("开启麦克风权限", "去设置"), AppDriver.texts(privacy.findViewById(R.id.privacy_mic)));

        driver.tap("开启麦克风权限");
        // An ungranted row opens the system app details settings directly, with no dialog in
        // between.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(AppDriver.app()).getNextStartedActivity().getAction());
        assertNull(AppDriver.dialog());
    }
}
