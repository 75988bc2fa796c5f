/*
 * Robolectric tests for the cash advance screens, each starting the backend and signing in as a
 * different user. openHome reaches the advance home through AgentTeamTest.homeCell. apply walks
 * the application form and checks that the agreement box is required. One user with an assessed
 * limit applies twice, then finds both applications in the records and on the limit screen;
 * another user without real-name verification is stopped at the assessment.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.daikuan.DaikuanDetailAct;
import com.telladex.module_my_profit.activity.daikuan.DaikuanHomeAct;
import com.telladex.module_my_profit.activity.daikuan.DaikuanListAct;
import com.telladex.module_my_profit.activity.daikuan.MyScoreAct;
import com.telladex.module_my_profit.activity.daikuan.NoDaiAct;
import com.telladex.module_my_profit.activity.daikuan.ScoreManagerAct;
import com.telladex.module_my_profit.activity.daikuan.ToDaikuanAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Cash advance (O2) from the home tab's 垫资 cell (router val "fradvance"): the credit assessment, the face check the first application asks for, the application in the records. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.closeAll();
    }

    private Activity openHome(String phone, String pwd) throws Exception {
        Backend.start();
        SignIn.as(phone, pwd);
        Activity home = AgentTeamTest.homeCell(driver, 2);
        assertTrue(home instanceof DaikuanHomeAct);
        return home;
    }

    private void apply() {
        driver.tap("立即预支");
        assertTrue(driver.follow() instanceof ToDaikuanAct);
        driver.tap("确认申请");
        // Confirming before the agreement is ticked only shows a toast.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        driver.top().findViewById(R.id.img_check).performClick();
        driver.tap("确认申请");
    }

    @Test
    public void assessedCreditIsAppliedForAfterTheFaceCheck() throws Exception {
        openHome("13800000001", "123456");
        driver.tap("查看我的额度");
        Activity assessing = driver.follow();
        assertTrue(assessing instanceof NoDaiAct);
        // The assessment screen closes on its own and hands over to the limit screen, which shows
        // the 50000 limit and its daily rate.
        AppDriver.waitFor(assessing::isFinishing);
        assertTrue(driver.follow() instanceof MyScoreAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("50000", "日利率0.05%")));

        apply();
        // The first application ends with the face check succeeding and a return to the limit
        // screen. The second goes straight to submission.
        AppDriver.waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor(() -> driver.top() instanceof MyScoreAct);

        apply();
        AppDriver.waitFor(() -> "申请已提交,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor(() -> driver.top() instanceof MyScoreAct);

        driver.tap("预支记录");
        Activity records = driver.follow();
        assertTrue(records instanceof DaikuanListAct);
        // The records hold the new 50000 application under review and an older 10000 one that is
        // settled.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("预支金额 50000", "审核中", "预支金额 10000", "已结清")));
        // The status filter is opened and its second entry chosen, which hides the settled 10000
        // record.
        driver.tap("审核状态");
        ((RecyclerView) records.findViewById(R.id.recycle_status)).getChildAt(1).performClick();
        AppDriver.waitFor(() -> !driver.shown().contains("预支金额 10000"));
        driver.tap("预支金额 50000");
        assertTrue(driver.follow() instanceof DaikuanDetailAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("50000", "日利率0.05%")));
        driver.top().finish();
        // Two finishes close the detail and the records, which leaves the limit screen on top for
        // the 额度管理 row.
        driver.top().finish();
        AppDriver.idle();

        driver.tap("额度管理");
        assertTrue(driver.follow() instanceof ScoreManagerAct);
        // The limit screen shows 0 next to the total of 50000.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("0", "总额度 50000")));
    }

    @Test
    public void withoutRealNameTheAssessmentStops() throws Exception {
        // This user has no real-name verification. The assessment screen says so, and its txt_know
        // button returns to the advance home.
        openHome("13800000002", "abc12345").findViewById(R.id.txt_look).performClick();
        assertTrue(driver.follow() instanceof NoDaiAct);
        AppDriver.waitFor(() -> AppDriver.texts(driver.top().getWindow().getDecorView()).contains("请先完成实名认证后再评估额度"));
        driver.top().findViewById(R.id.txt_know).performClick();
        assertTrue(driver.top() instanceof DaikuanHomeAct);
    }
}
