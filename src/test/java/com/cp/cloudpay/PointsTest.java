/*
 * Reaches the points screens through AgentTeamTest.homeCell: index 0 gives the points detail
 * screen and index 1 the points-to-cash screen. One test checks the points balance, its flow and
 * the pending points. The other exchanges points for cash in a dialog, first above the limit and
 * then at it. It then checks that the points fall and the withdrawable cash shown on the outcash
 * page is 110.00 元. tearDown closes every opened activity.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_net.DoData;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.ScoreToMoneyAct;
import com.telladex.module_my_profit.activity.ScoreToMoneyUnComeAct;
import com.telladex.module_my_profit.pop.ScoreToDialog;
import com.telladex.tudou_shop.act.JifenDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Points (O1) from the home tab's 积分与垫资 cells: the points screen (router val "integralindex") with pending points, and points to cash ("Intconverlist"). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    /**
     * The varargs are the texts that must all show once the points screen is open.
     */
    private void openPoints(String... shown) {
        assertTrue(AgentTeamTest.homeCell(driver, 0) instanceof JifenDetailAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of(shown)));
    }

    @Test
    public void pointsWithTheirFlowAndThePendingOnes() {
        openPoints("35000");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("+20000", "+15000", "余额 35000", "收支类型")));
        driver.tap("待入账积分");
        assertTrue(driver.follow() instanceof ScoreToMoneyUnComeAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("+3000", "+1200", "备注：月结后入账")));
    }

    @Test
    public void exchangedPointsGoDownAndTheCashGoesUp() {
        Activity exchange = AgentTeamTest.homeCell(driver, 1);
        assertTrue(exchange instanceof ScoreToMoneyAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("30.00", "20.00", "暂无兑换记录")));
        RecyclerView months = exchange.findViewById(R.id.recycle_month);
        // The second month row's txt_toto opens the exchange dialog. Its limit is 30.00元 for 30000
        // points, which is 1000 points per yuan.
        months.getChildAt(1).findViewById(R.id.txt_toto).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.dialog() instanceof ScoreToDialog);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("30.00元", "30000 积分")));

        ((EditText) AppDriver.dialog().findViewById(R.id.edt_curr)).setText("31");
        driver.tap("立即兑换");
        assertEquals("不能超过最多金额", ShadowToast.getTextOfLatestToast());

        ((EditText) AppDriver.dialog().findViewById(R.id.edt_curr)).setText("30");
        driver.tap("立即兑换");
        // The dialog closing is the sign that the exchange went through.
        AppDriver.waitFor(() -> AppDriver.dialog() == null);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The record list now shows 30000 in place of 暂无兑换记录.
        AppDriver.waitFor(() -> driver.shown().contains("30000") && !driver.shown().contains("暂无兑换记录"));
        exchange.finish();
        AppDriver.idle();

        // The balance drops from 35000 to 5000, and the flow gains a -30000 entry.
        openPoints("5000", "-30000");
        // Closing the points screen leaves the earlier screen on top, and the outcash route is
        // started from there.
        driver.top().finish();
        DoData withdraw = new DoData();
        withdraw.type = "Page";
        withdraw.val = "outcash";
        DeepLinkKt.gotoChoosePage2(driver.top(), withdraw);
        driver.follow();
        // 110.00 元 is the withdrawable cash shown after the exchange.
        AppDriver.waitFor(() -> driver.shown().contains("110.00 元"));
    }
}
