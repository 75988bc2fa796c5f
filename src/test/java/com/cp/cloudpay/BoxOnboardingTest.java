/*
 * Holds the box onboarding tests and the helpers that the card, code and shop tests import. Each
 * test here enters through route, which opens the main screen, sends it a page link with a router
 * value and follows the screen that starts. waitOpened, waitShown, photo and pick move one step at
 * a time through a flow, waiting on what the app loads asynchronously. setUp signs in, grants
 * storage and camera, and clears FileProvider's cache, which tearDown clears again; resume replays
 * a screen's lifecycle once the screen above it has closed.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.normeza.yzfbox.R;
import com.normeza.yzfbox.activity.MyShopListAct;
import com.normeza.yzfbox.activity.openstep.ChooseShopAct;
import com.normeza.yzfbox.activity.openstep.OpenBoxFourct;
import com.normeza.yzfbox.activity.openstep.OpenBoxOneSucc;
import com.normeza.yzfbox.activity.openstep.OpenBoxOnect;
import com.normeza.yzfbox.activity.openstep.OpenBoxStatusct;
import com.normeza.yzfbox.activity.openstep.OpenBoxThreect;
import com.normeza.yzfbox.activity.openstep.OpenBoxTwoct;
import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.DoData;
import com.telladex.tudou_shop.net.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** Box onboarding from the home links: choose (B1), register the owner (B2), add a shop in three steps (B3), the merchant list (B4). */
@RunWith(RobolectricTestRunner.class)
public class BoxOnboardingTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        AppDriver.addPhoneParts();
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        freshFileProviders();
    }

    @After
    public void tearDown() throws Exception {
        driver.closeAll();
        freshFileProviders();
    }

    /** FileProvider keeps each authority's folders in a static map; each test has folders of its own. */
    static void freshFileProviders() throws Exception {
        // sCache is a private static field, so it is reached by reflection, and get(null) reads it
        // as a static.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The main screen, then the server link with this router value, as a home menu row sends it. */
    static Activity route(AppDriver driver, String val) {
        // The main screen is the activity the link is sent from.
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        DoData link = new DoData();
        link.type = "Page";
        link.val = val;
        DeepLinkKt.gotoChoosePage2(main, link);
        // Returns what follow gives back after the link: the screen the router value opened.
        return driver.follow();
    }

    static void waitShown(AppDriver driver, String text) {
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains(text));
    }

    static <T> T waitOpened(AppDriver driver, Class<T> type) {
        // A one-element array lets the lambda store the followed screen, since locals that a
        // lambda captures must be effectively final.
        Activity[] next = {null};
        // Retries follow until it returns a screen, so a screen started after a network reply is
        // still caught.
        AppDriver.waitFor(() -> (next[0] = driver.follow()) != null);
        // On a wrong screen, the failure message is the class name that actually opened.
        assertTrue(next[0].getClass().getSimpleName(), type.isInstance(next[0]));
        return type.cast(next[0]);
    }

    /** The screen comes back to the front (another one above it closed). */
    static void resume(AppDriver driver, Activity screen) {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : driver.opened) {
            // Only that screen's controller is driven, through pause, stop, restart, start and
            // resume in that order.
            if (c.get() == screen) c.pause().stop().restart().start().resume();
        }
        // Runs queued work so what the resumed screen starts is handled before the test goes on.
        AppDriver.idle();
    }

    /** Taps a photo slot, chooses the camera and takes the picture; then waits for the screen's upload. */
    static void photo(AppDriver driver, String slot, Supplier<String> uploaded) {
        driver.tap(slot);
        driver.tap("拍照");
        driver.follow();
        // The supplier is the screen's uploaded id, which stays empty until the upload reply
        // arrives.
        AppDriver.waitFor(() -> !uploaded.get().isEmpty());
    }

    /** In the open picker dialog, turns its wheels to these rows and confirms. */
    static void pick(AppDriver driver, int... rows) {
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        // Searches the whole view tree of the dialog now showing.
        collect(AppDriver.dialog().getWindow().getDecorView(), wheels);
        // rows[i] goes to the i-th wheel in tree order; extra wheels keep their value, and more
        // rows than wheels throws. pick(driver, 0, 0, 1) sets the first two wheels to 0 and the
        // third to 1.
        for (int i = 0; i < rows.length; i++) wheels.get(i).setValue(rows[i]);
        driver.tap("确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so it is checked first and its inner views are not
        // searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void chooseOpensRegistrationOrTheMerchantList() {
        Activity choose = route(driver, "qrcodeadd");
        assertTrue(choose instanceof ChooseShopAct);
        driver.tap("创建");
        Activity one = driver.follow();
        assertTrue(one instanceof OpenBoxOnect);

        // Closing registration returns to the choose screen, where the other option changes what
        // create opens.
        one.finish();
        driver.tap("已有商户");
        driver.tap("创建");
        assertTrue(driver.follow() instanceof MyShopListAct);
        waitShown(driver, "王五");
    }

    @Test
    public void aRegisteredOwnerIsReadFromTheIdCardAndListedAsANewMerchant() throws Exception {
        route(driver, "qrcodeadd");
        driver.tap("创建");
        OpenBoxOnect one = (OpenBoxOnect) driver.follow();
        // Waits until the screen holds both values before any step.
        AppDriver.waitFor(() -> !one.getToken().isEmpty() && !one.getSerialNo().isEmpty());

        driver.tap("创建");
        // Creating before the phone is checked is refused with this toast.
        assertEquals("请验证手机号", ShadowToast.getTextOfLatestToast());
        photo(driver, "身份证人像面", one::getFrontId);
        photo(driver, "身份证国徽面", one::getBackId);
        photo(driver, "手持身份证", one::getHandid);
        // The three uploads are read back into the name, sex, ID number and validity shown on
        // screen.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("李四", "男", "510104199202023456", "20160301", "20360301")));

        driver.tap("验证手机号");
        android.app.Dialog check = AppDriver.dialog();
        driver.type("请输入手机号", "13900000009");
        driver.tap("点击获取");
        // The button text changes once the code is requested, so the backend has a code to return.
        AppDriver.waitFor(() -> !"点击获取".contentEquals(((TextView) check.findViewById(R.id.txt_smsbtn)).getText()));
        String code = BackendServer.smsCode("13900000009", "08");
        ((TextView) check.findViewById(R.id.edt_sms)).setText(code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.txt_submit).performClick();
        RealNameTest.settle();
        // A wrong code leaves the dialog open.
        assertTrue(check.isShowing());
        ((TextView) check.findViewById(R.id.edt_sms)).setText(code);
        check.findViewById(R.id.txt_submit).performClick();
        // Once the right code is accepted, the checked number shows on the registration screen.
        waitShown(driver, "13900000009");

        driver.tap("创建");
        OpenBoxOneSucc done = waitOpened(driver, OpenBoxOneSucc.class);
        waitShown(driver, "李四");
        assertTrue(AppDriver.texts(done.getWindow().getDecorView()).containsAll(Arrays.asList("S1002", "13900000009")));

        route(driver, "qrcodeulist");
        // Three merchants now, one more than the two that merchantsAreFilteredByTabAndOpeningDate
        // starts with.
        waitShown(driver, "全部(3)");
        List<String> shown = AppDriver.texts(driver.screen());
        // The new merchant is listed before the existing one.
        assertTrue(shown.indexOf("李四") < shown.indexOf("王五"));
    }

    @Test
    public void aShopAddedInThreeStepsWaitsForReview() throws Exception {
        route(driver, "qrcodeulist");
        waitShown(driver, "王五");
        // Waits until the value stored under this key is filled before adding a shop.
        AppDriver.waitFor(() -> !PrefUtils.getFromPrefs(AppDriver.app(), "address12242", "").isEmpty());
        driver.tap("添加门店");
        OpenBoxTwoct two = (OpenBoxTwoct) driver.follow();
        // Waits for the adapter to be set on this list before the pickers are used.
        AppDriver.waitFor(() -> ((RecyclerView) two.findViewById(R.id.home_recycle2)).getAdapter() != null);
        driver.tap("请选择经营范围");
        pick(driver, 0, 0);
        driver.type("请输入门店名称", "王五烟酒店");
        driver.tap("请选择省市区");
        pick(driver, 0, 0, 0);
        driver.type("请输入详细地址", "中关村大街3号");
        driver.type("请输入联系人姓名", "王五");
        driver.type("请输入联系人电话", "13900000001");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("便利店", "北京市北京市海淀区")));
        driver.tap("下一步");

        OpenBoxThreect three = waitOpened(driver, OpenBoxThreect.class);
        driver.tap("下一步");
        // Next with no photo is refused, naming the first photo that is missing.
        assertEquals("请上传门头照", ShadowToast.getTextOfLatestToast());
        photo(driver, "门头照", three::getMentou_id);
        photo(driver, "内景照", three::getInter_id);
        photo(driver, "收银台照", three::getShou_id);
        driver.tap("下一步");

        OpenBoxFourct four = waitOpened(driver, OpenBoxFourct.class);
        four.findViewById(R.id.lin_addbank).performClick();
        driver.tap("拍照");
        driver.follow();
        // A non-empty bank id means the card photo was read.
        AppDriver.waitFor(() -> !four.getBankid().isEmpty());
        driver.type("请输入结算账号", "6217000010001111222");
        // getPv22 is null until set; the bank picker is opened only after.
        AppDriver.waitFor(() -> four.getPv22() != null);
        driver.tap("请选择开户银行");
        // Value 2 on the bank wheel, shown afterwards as the chosen bank.
        pick(driver, 2);
        driver.tap("请选择开户地区");
        pick(driver, 0, 0);
        driver.tap("请选择开户支行");
        driver.tap("中国建设银行北京海淀支行");
        driver.tap("确定");
        // Tapped twice with one wheel each; the two rates checked below are the results.
        driver.tap("请选择");
        pick(driver, 0);
        driver.tap("请选择");
        pick(driver, 0);
        // The picks now show as bank, region, branch and two rates.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("建设银行", "北京市北京市", "中国建设银行北京海淀支行", "0.38", "0.55")));
        driver.tap("提交");

        waitOpened(driver, OpenBoxStatusct.class);
        waitShown(driver, "等待审核");
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("提交成功", "王五烟酒店", "微信、支付宝、云闪付")));
        driver.tap("返回首页");
        // Going home must start the main screen's action, read from the next started intent.
        assertEquals(JumpConstant.GET_ACTIVITY_MIAN(), shadowOf(AppDriver.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void aLicensedMerchantTypeNeedsItsLicenceReadBeforeTheNextStep() throws Exception {
        route(driver, "qrcodeulist");
        waitShown(driver, "王五");
        AppDriver.waitFor(() -> !PrefUtils.getFromPrefs(AppDriver.app(), "address12242", "").isEmpty());
        driver.tap("添加门店");
        OpenBoxTwoct two = (OpenBoxTwoct) driver.follow();
        AppDriver.waitFor(() -> ((RecyclerView) two.findViewById(R.id.home_recycle2)).getAdapter() != null && !two.getToken().isEmpty());
        // With this merchant type, a licence photo is required before the next step.
        driver.tap("个体工商户");
        driver.tap("请选择经营范围");
        pick(driver, 1, 1);
        driver.tap("下一步");
        // Next without a licence is refused with this toast.
        assertEquals("上传营业执照", ShadowToast.getTextOfLatestToast());

        photo(driver, "上传营业执照", two::getXukeid);
        // The licence is read into company name, credit code and kind of business.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("北京王五商贸有限公司", "91110108MA01ABCD2X", "饮品店")));
        driver.type("请输入门店名称", "王五饮品店");
        driver.tap("请选择省市区");
        // Third wheel set to 1, where the three-step test uses 0.
        pick(driver, 0, 0, 1);
        driver.type("请输入详细地址", "中关村大街5号");
        driver.type("请输入联系人姓名", "王五");
        driver.type("请输入联系人电话", "13900000001");
        driver.tap("下一步");
        waitOpened(driver, OpenBoxThreect.class);
    }

    @Test
    public void merchantsAreFilteredByTabAndOpeningDate() {
        MyShopListAct list = (MyShopListAct) route(driver, "qrcodeulist");
        waitShown(driver, "全部(2)");
        // Two merchants, one of them favourited.
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("王五", "赵六", "收藏(1)")));

        driver.tap("收藏(1)");
        // Lets pending work finish, then waits for only the favourite to remain.
        RealNameTest.settle();
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("赵六") && !AppDriver.texts(driver.screen()).contains("王五"));

        driver.tap("全部(2)");
        driver.tap("筛选");
        // The filter opens a popup window, not a dialog, so its view is taken from the screen's
        // popup.
        View pop = list.getPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.start_time_tv)).setText("2024-05-01");
        ((TextView) pop.findViewById(R.id.end_time_tv)).setText("2024-05-31");
        // The date range set on the fields just above is confirmed here.
        pop.findViewById(R.id.btn_sure).performClick();
        RealNameTest.settle();
        // Only the merchant opened within the range stays.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("王五") && !AppDriver.texts(driver.screen()).contains("赵六"));
    }
}
