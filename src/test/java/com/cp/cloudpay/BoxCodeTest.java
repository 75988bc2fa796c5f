/*
 * Tests a shop's payment-code list, each test starting from that list as reached through the
 * shop's management menu. Binding goes through the scan screen, whose result comes from the
 * cloudpay.scan system property, or through a dialog where a number is typed. A row's settings
 * open from that row's setting button, and the SMS unbind takes its code from the backend. After a
 * child screen closes, the list is resumed, and its count and rows are checked again.
 */
package com.cp.cloudpay;

import static com.cp.cloudpay.BoxOnboardingTest.resume;
import static com.cp.cloudpay.BoxOnboardingTest.waitOpened;
import static com.cp.cloudpay.BoxOnboardingTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.normeza.yzfbox.R;
import com.normeza.yzfbox.activity.openstep.BoxListAct;
import com.normeza.yzfbox.activity.openstep.BoxListHisAct;
import com.normeza.yzfbox.activity.openstep.CodeBindAct;
import com.normeza.yzfbox.activity.openstep.EditBoxMoneyOneAct;
import com.normeza.yzfbox.activity.openstep.LookBoxCodeAct;
import com.normeza.yzfbox.activity.openstep.ScanCodeAct22;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A shop's payment codes and speakers (B7): the list, binding by scan or typed number, settings (speaker links, name, unbinding by SMS), the code's view and failed applications. */
@RunWith(RobolectricTestRunner.class)
public class BoxCodeTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Set in setUp; the list screen that child screens return to and that resume brings back.
     */
    private BoxListAct list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        BoxShopTest.manage(driver);
        driver.tap("收款码");
        list = waitOpened(driver, BoxListAct.class);
        waitShown(driver, "王五便利店收款码");
    }

    @After
    public void tearDown() {
        // Cleared so a scan result set by one test does not reach the next.
        System.clearProperty("cloudpay.scan");
        driver.closeAll();
    }

    /**
     * Opens the bind screen from the list's bind button and returns it once started.
     */
    private CodeBindAct bindScreen() {
        driver.tap("绑定收款码");
        return waitOpened(driver, CodeBindAct.class);
    }

    @Test
    public void aScannedCodeIsBoundAndListed() {
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("2", "编号:QR10001", "编号:SP20001", "门店:王五便利店", "名称:王五")));
        CodeBindAct bind = bindScreen();
        // Set before scanning starts; the test then waits for the scan screen to finish and for
        // this code to show.
        System.setProperty("cloudpay.scan", "https://pay.boxservice.example/q/QR10002");
        bind.findViewById(R.id.lin_scan_code).performClick();
        ScanCodeAct22 scan = waitOpened(driver, ScanCodeAct22.class);
        AppDriver.waitFor(scan::isFinishing);
        driver.settle();
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("QR10002", "王五便利店")));
        AppDriver.waitFor(() -> ((ImageView) bind.findViewById(R.id.img_code)).getDrawable() != null);

        driver.tap("确认绑定");
        waitShown(driver, "绑定成功");
        driver.tap("确定");
        assertTrue(bind.isFinishing());
        resume(driver, list);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycle_box);
        // Two codes were listed before binding, as the count checked above shows, so three rows
        // prove the bind went through.
        AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Scrolls the third row into view so its text is on screen to be found.
        rows.scrollToPosition(2);
        waitShown(driver, "编号:QR10002");
        AppDriver.waitFor(() -> "3".contentEquals(((TextView) list.findViewById(R.id.txt_count)).getText()));
    }

    @Test
    public void aTypedNumberOfABoundCodeIsRefused() {
        CodeBindAct bind = bindScreen();
        bind.findViewById(R.id.lin_click).performClick();
        Dialog typed = AppDriver.dialog();
        driver.type("请输入收款码编号", "QR10001");
        driver.tap("确定");
        // A number that is already bound is refused with a toast, and the dialog stays open for
        // another try.
        AppDriver.waitFor(() -> "该收款码已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(typed.isShowing());

        ((TextView) typed.findViewById(R.id.edt_code)).setText("QR10003");
        typed.findViewById(R.id.txt_submit).performClick();
        AppDriver.waitFor(() -> !typed.isShowing());
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("QR10003", "王五便利店", "确认绑定")));
    }

    private EditBoxMoneyOneAct settings(int row) {
        // getChildAt counts laid-out child views, not adapter positions, so row must be one
        // already on screen.
        View item = ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycle_box)).getChildAt(row);
        item.findViewById(R.id.txt_setting).performClick();
        return waitOpened(driver, EditBoxMoneyOneAct.class);
    }

    @Test
    public void aSpeakerStopsAnnouncingACodeItIsUnlinkedFrom() {
        EditBoxMoneyOneAct speaker = settings(1);
        waitShown(driver, "编号:QR10001");
        assertTrue(AppDriver.texts(driver.screen()).contains("勾选后，该收款码收款时本音箱播报"));
        driver.tap("使用说明");
        driver.tap("我知道了");

        speaker.findViewById(R.id.img_choose).performClick();
        // Unchecking the link answers with this toast; the speaker screen is then closed by hand.
        AppDriver.waitFor(() -> "已取消关联".equals(ShadowToast.getTextOfLatestToast()));
        speaker.finish();

        EditBoxMoneyOneAct code = settings(0);
        // With the link gone, the code's settings hide this panel.
        AppDriver.waitFor(() -> code.findViewById(R.id.lin_show_card).getVisibility() == View.GONE);
        assertTrue(AppDriver.texts(driver.screen()).contains("已关联收款音箱"));
    }

    @Test
    public void aCodeIsRenamedAndUnboundAfterTheShopsSmsCheck() {
        EditBoxMoneyOneAct code = settings(0);
        waitShown(driver, "编号:SP20001");
        assertTrue(AppDriver.texts(driver.screen()).contains("已关联收款音箱"));
        ((TextView) code.findViewById(R.id.txt_name)).setText("前台收款码");
        driver.tap("保存");
        AppDriver.waitFor(code::isFinishing);
        resume(driver, list);
        waitShown(driver, "前台收款码");

        settings(0);
        driver.tap("解绑收款码");
        Dialog sms = AppDriver.dialog();
        driver.tap("点击获取");
        // The button text changes once the code is requested, so the backend has a code to hand
        // out.
        AppDriver.waitFor(() -> !"点击获取".contentEquals(((TextView) sms.findViewById(R.id.txt_smsbtn)).getText()));
        ((TextView) sms.findViewById(R.id.edt_sms)).setText(BackendServer.smsCode("13900000001", "10"));
        sms.findViewById(R.id.txt_submit).performClick();
        AppDriver.waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        resume(driver, list);
        // One row is left after unbinding, and the unbound number is gone from the screen.
        AppDriver.waitFor(() -> "1".equals(((TextView) list.findViewById(R.id.txt_count)).getText().toString()));
        assertFalse(AppDriver.texts(driver.screen()).contains("编号:QR10001"));
    }

    @Test
    public void aCodeIsViewedAndFailedApplicationsListed() {
        driver.tap("查看");
        LookBoxCodeAct look = waitOpened(driver, LookBoxCodeAct.class);
        waitShown(driver, "QR10001");
        assertTrue(AppDriver.texts(driver.screen()).contains("王五便利店收款码"));
        // The code image loads apart from the text, so the test waits for it separately.
        AppDriver.waitFor(() -> ((ImageView) look.findViewById(R.id.img_code)).getDrawable() != null);
        look.finish();

        driver.tap("申请记录");
        waitOpened(driver, BoxListHisAct.class);
        // The application record shows the refusal reason and the advice to reapply with another
        // code.
        waitShown(driver, "收款码已被其他门店使用");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("申请时间:2024-05-11 08:00:00", "请更换收款码后重新申请")));
    }
}
