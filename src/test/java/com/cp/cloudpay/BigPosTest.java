/*
 * Tests big-POS onboarding from the home tab against the local backend. Each test signs in and
 * opens the main screen, and homeRow taps one of its four rows and follows the screen that starts.
 * Results are checked both on screen and in the newest application kept in the backend's user
 * record, read through application(). pickPhoto feeds a picked file straight back to the asking
 * screen instead of going through AppDriver's gallery answer. After each test, tearDown clears the
 * scan property and closes every screen, so nothing carries into the next test.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telladex.lib_bigpos_sdk.R;
import com.telladex.lib_bigpos_sdk.ui.BigPosQueryActivity2;
import com.telladex.lib_bigpos_sdk.ui.BigStepBaseInfoActivity;
import com.telladex.lib_bigpos_sdk.ui.BigStepChooseActivity;
import com.telladex.lib_bigpos_sdk.ui.BigStepSettleInfoActivity;
import com.telladex.lib_bigpos_sdk.ui.UploadPicActivity;
import com.telladex.lib_datas.bean.BigPosFromNetBean;
import com.telladex.lib_datas.bean.BigPosInfoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity;
import com.melneria.agentlibrary.activity.simple.MerchantDetailActivity;
import com.telladex.module_home.AIPolicyChooseActivity;
import com.telladex.module_home.BigPosQueryActivity;
import com.telladex.module_home.PolicyChooseActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** Big-POS onboarding: a policy opens the three steps (BP1), the steps filled and submitted (BP2), my applications by status (BP3). */
@RunWith(RobolectricTestRunner.class)
public class BigPosTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();
    /**
     * Kept so homeRow can find the home row list on this screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
    }

    @After
    public void tearDown() {
        System.clearProperty("cloudpay.scan");
        // Without this, screens opened here would stay registered for the next test.
        driver.closeAll();
    }

    /** Taps the home tab's big-POS row: 0 商户进件 (bposadd), 1 我的进件 (qrlist), 2 扫码进件 (qradd), 3 进件查询 (bposlist). */
    private Activity homeRow(int index) {
        RecyclerView rows = main.findViewById(com.telladex.module_my_profit.R.id.recycle_model_two);
        // The rows fill in asynchronously, so the tap waits until all four exist.
        AppDriver.waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(index).performClick();
        return driver.follow();
    }

    private Activity next() {
        Activity[] a = {null};
        // The array lets the lambda store the result. Each check calls follow, which opens any
        // activity started so far, so this waits until a new screen exists or times out.
        AppDriver.waitFor(() -> (a[0] = driver.follow()) != null);
        return a[0];
    }

    private boolean shows(String... texts) {
        // containsAll ignores order and extra texts on the screen.
        return AppDriver.texts(driver.screen()).containsAll(Arrays.asList(texts));
    }

    /** The newest of the user's applications kept by the backend stand-in. */
    private static JsonObject application() {
        JsonArray all = BackendServer.user(PHONE).getAsJsonArray("bigpos_applications");
        // The newest application is the last element. An empty array throws here instead of
        // returning null.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The hub once Accmer/info has answered for the application in hand. */
    private static void hubLoaded() {
        AppDriver.waitFor(() -> {
            // The saved network info may be missing before Accmer/info answers. Matching its
            // serial number to the locally saved bean keeps an older answer from passing.
            BigPosFromNetBean net = UserManager.getInstance().readNetBigPosInfo();
            return net != null && net.getData().getInfo().getSerialno().equals(UserManager.getInstance().readBigPosInfo().getSerialno());
        });
    }

    private Activity openPolicy(String name) {
        assertTrue(homeRow(0) instanceof PolicyChooseActivity2);
        AppDriver.waitFor(() -> shows("大POS标准政策", "大POS优惠政策"));
        driver.tap(name);
        Activity hub = next();
        assertTrue(hub instanceof BigStepChooseActivity);
        hubLoaded();
        return hub;
    }

    private void pickPhoto(Activity screen, View slot) throws Exception {
        File photo = new File(screen.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The click starts a request for a result. It is taken from the screen's shadow and also
        // drained from the application's queue, so a later follow does not open it as a screen.
        // The picked file is then returned directly.
        slot.performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadowOf(AppDriver.app()).getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle();
    }

    @Test
    public void aChosenPolicyOpensTheStepsWithItsLimitsAndSubmittingAtOnceNamesWhatIsMissing() {
        Activity hub = openPolicy("大POS优惠政策");
        BigPosInfoBean bean = UserManager.getInstance().readBigPosInfo();
        // The category key and the rate range come from the chosen policy.
        assertEquals("BPOS_2021", bean.getCatekey());
        assertEquals("0.55-0.65", bean.getQj_tbRate());
        // Choosing a policy already created the application in the backend under the same serial
        // number.
        assertEquals(bean.getSerialno(), application().get("serialno").getAsString());
        assertEquals("大POS优惠政策", hub.getTitle().toString());
        // All three steps start as 待完善.
        assertEquals(3, Collections.frequency(AppDriver.texts(driver.screen()), "待完善"));

        driver.tap("提交审核");
        AppDriver.waitFor(() -> AppDriver.dialog() != null);
        assertTrue(shows("请先完善上传照片、商户信息、费率及机具"));
        // A refused submit leaves the record's status at 5.
        assertEquals("5", application().get("status").getAsString());
    }

    @Test
    public void photosMerchantDataRatesAndMachinesAreSubmittedAndListedUnderReview() throws Exception {
        Activity hub = openPolicy("大POS标准政策");
        driver.tap("第一步：上传照片");
        Activity photos = next();
        assertTrue(photos instanceof UploadPicActivity);
        // Three slots get photos: ID front, ID back and settlement card. The wait that follows
        // checks the card number and ID expiry that recognition fills in.
        for (int slot : new int[]{R.id.id_card_front, R.id.id_card_back, R.id.settlement_card_front}) pickPhoto(photos, photos.findViewById(slot));
        AppDriver.waitFor(() -> "6217000010001234567".equals(UserManager.getInstance().readBigPosInfo().getTxtAcc())
                && "20360301".equals(UserManager.getInstance().readBigPosInfo().getTbLegalIDCardEDate()));
        GridView doors = photos.findViewById(R.id.updateRecyclerView2);
        // Grid cell 0 is the add slot. One picked photo makes two cells, and the backend then
        // holds four images: three cards and this one.
        pickPhoto(photos, doors.getChildAt(0).findViewById(R.id.fiv));
        AppDriver.waitFor(() -> doors.getAdapter().getCount() == 2);
        assertEquals(4, application().getAsJsonArray("imgs").size());
        driver.tap("删除");
        // Deleting the door photo shrinks the grid back to one cell and the backend's images back
        // to three.
        AppDriver.waitFor(() -> doors.getAdapter().getCount() == 1);
        assertEquals(3, application().getAsJsonArray("imgs").size());

        driver.tap("下一步");
        Activity base = next();
        assertTrue(base instanceof BigStepBaseInfoActivity);
        assertTrue(shows("李四", "510104199202023456", "20360301", "建设银行", "6217000010001234567"));
        driver.type("请输入商户名称", "成都李四便利店");
        driver.type("请输入联系电话", "13900000002");
        base.findViewById(R.id.tv_PaymentFee).performClick();
        driver.tap("确定");
        // The payout option chosen in the dialog decides the expected ddlto: 4 when its text
        // contains "+2元", otherwise 3.
        String payout = ((TextView) base.findViewById(R.id.tv_PaymentFee)).getText().toString();
        driver.tap("下一步");
        Activity settle = next();
        assertTrue(settle instanceof BigStepSettleInfoActivity);
        JsonObject app = application();
        assertEquals("成都李四便利店", app.get("txtmername").getAsString());
        // The record holds a start date twenty years before the recognised expiry of 20360301.
        assertEquals("20160301", app.get("tblegalidcardsdate").getAsString());
        assertEquals(payout.contains("+2元") ? "4" : "3", app.get("ddlto").getAsString());

        // Eleven taps of the add button bring the rate field to 0.70.
        for (int i = 0; i < 11; i++) settle.findViewById(R.id.img_add1).performClick();
        assertEquals("0.70", ((TextView) settle.findViewById(R.id.et_rate)).getText().toString());
        settle.findViewById(R.id.img_add4).performClick();
        AppDriver.idle();
        RecyclerView machines = settle.findViewById(R.id.add_recyclerView);
        // Set before the new machine row's scan button is tapped, so the scan yields this serial.
        System.setProperty("cloudpay.scan", "QM90000031");
        machines.getChildAt(0).findViewById(R.id.img_scan).performClick();
        driver.tap("保存");
        Activity hubAgain = next();
        assertTrue(hubAgain instanceof BigStepChooseActivity);
        // Three 去查看 labels mean every step now counts as done.
        AppDriver.waitFor(() -> Collections.frequency(AppDriver.texts(driver.screen()), "去查看") == 3);
        app = application();
        assertEquals("0.70", app.get("tbrate").getAsString());
        // The machine number is stored with "**" appended.
        assertEquals("QM90000031**", app.get("tbmovesn").getAsString());
        // The switch was left untouched, and its off state is saved as 0.
        assertFalse(((CompoundButton) settle.findViewById(R.id.switch1)).isChecked());
        assertEquals("0", app.get("takemachpo").getAsString());

        driver.tap("提交审核");
        AppDriver.waitFor(() -> "提交成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit sets status 0, which the query list then shows as 待审核.
        assertEquals("0", application().get("status").getAsString());
        assertTrue(homeRow(1) instanceof BigPosQueryActivity2);
        AppDriver.waitFor(() -> shows("成都李四便利店", "待审核"));
    }

    @Test
    public void myApplicationsByStatusFoundByScanAndARejectedOneReopensWithItsRates() {
        Activity list = homeRow(1);
        assertTrue(list instanceof BigPosQueryActivity2);
        // The tab taps wait until the view rel_all_emp shows.
        AppDriver.waitFor(() -> list.findViewById(R.id.rel_all_emp).getVisibility() == View.VISIBLE);
        driver.tap("通过");
        AppDriver.waitFor(() -> shows("北京张记餐馆", "审核通过"));
        driver.tap("失败");
        AppDriver.waitFor(() -> shows("北京王记水果店", "审核不通过", "结算卡照片不清晰", "重新修改"));
        // Each tab replaces the list, so the approved shop is gone once 失败 is chosen.
        assertFalse(shows("北京张记餐馆"));

        System.setProperty("cloudpay.scan", "QM90000011");
        list.findViewById(R.id.saosao).performClick();
        // Scanning a number with no matching application leaves rel_all_emp shown. The second scan
        // matches the rejected shop.
        AppDriver.waitFor(() -> list.findViewById(R.id.rel_all_emp).getVisibility() == View.VISIBLE);
        System.setProperty("cloudpay.scan", "QM90000012");
        list.findViewById(R.id.saosao).performClick();
        AppDriver.waitFor(() -> shows("北京王记水果店"));

        driver.tap("重新修改");
        Activity hub = next();
        assertTrue(hub instanceof BigStepChooseActivity);
        assertEquals("大POS标准政策", hub.getTitle().toString());
        hubLoaded();
        // The reopened application has two steps shown as done.
        AppDriver.waitFor(() -> Collections.frequency(AppDriver.texts(driver.screen()), "去查看") == 2);
        driver.tap("第三步：费率及机具");
        Activity settle = next();
        // The third step opens with the rate and machine number from the rejected application.
        assertEquals("0.55", ((TextView) settle.findViewById(R.id.et_rate)).getText().toString());
        assertTrue(shows("QM90000012"));
    }

    /** Types a machine number into the box that 输入机器背面编号 opens. */
    private void machineNumber(Activity screen, String number) {
        screen.findViewById(R.id.ai_input).performClick();
        // The field is found by its hint once the box opens.
        driver.type("输入机器背面编号", number);
        driver.tap("确定");
    }

    @Test
    public void aMachineNumberStartsTheAgentSdkForItsAccountAndARefusalIsRecorded() throws Exception {
        AgentSdkHost.newProcess();
        Activity screen = homeRow(2);
        assertTrue(screen instanceof AIPolicyChooseActivity);
        machineNumber(screen, "QM90000099");
        // An unknown machine number only raises this toast.
        AppDriver.waitFor(() -> "未找到该机具,请核对机器编号".equals(ShadowToast.getTextOfLatestToast()));

        machineNumber(screen, "QM90000022");
        // The second number belongs to an account without the service. The app records an abnormal
        // entry whose other field names that account and status 1.
        AppDriver.waitFor(() -> BackendServer.user(PHONE).has("bigpos_abnormal"));
        assertEquals("该账号未开通商户进件服务", ShadowToast.getTextOfLatestToast());
        String told = BackendServer.user(PHONE).getAsJsonArray("bigpos_abnormal").get(0).getAsJsonObject().get("other").getAsString();
        assertTrue(told.contains("\"account\":\"13800000002\"") && told.contains("\"status\":\"1\""));

        System.setProperty("cloudpay.scan", "QM90000021");
        // Auto-choose scans this number and opens the agent SDK's merchant screen.
        screen.findViewById(R.id.ai_choose_auto).performClick();
        assertTrue(next() instanceof MerchantBaseActivity);
    }

    @Test
    public void aMerchantToCompleteIsFoundByScanAndSubmittedThroughTheAgentSdk() throws Exception {
        AgentSdkHost.newProcess();
        Activity list = homeRow(3);
        assertTrue(list instanceof BigPosQueryActivity);
        AppDriver.waitFor(() -> list.findViewById(R.id.rel_all_emp).getVisibility() == View.VISIBLE);
        driver.tap("补充");
        AppDriver.waitFor(() -> shows("张三便利店", "待补充", "完善资料"));
        System.setProperty("cloudpay.scan", "M2026110001");
        list.findViewById(R.id.saosao).performClick();
        // Scanning this number leaves rel_all_emp shown. Cancelling the search brings the 补充 list
        // back.
        AppDriver.waitFor(() -> list.findViewById(R.id.rel_all_emp).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.cancel_search).performClick();
        AppDriver.waitFor(() -> shows("张三便利店"));

        driver.tap("完善资料");
        assertTrue(next() instanceof MerchantDetailActivity);
        // The notice is dismissed before the detail screen's texts are awaited.
        AgentSdkHost.notice().dismiss();
        AppDriver.waitFor(() -> shows("资料上传"));
        AgentSdkHost.pause();
        driver.tap("提交审批");
        // Once the submit toast shows, the 待审核 tab lists the shop.
        AppDriver.waitFor(() -> "进件资料已提交,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        driver.tap("待审核");
        AppDriver.waitFor(() -> shows("张三便利店", "待审核"));
    }
}
