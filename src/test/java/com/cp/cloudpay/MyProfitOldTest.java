/*
 * Tests the older earnings screen, which is reached when the app's perfix meta-data is
 * xinzhongfu_. setUp sets that value, signs in, opens the main screen, routes a Page/capital
 * DoData from it and waits for the totals. Each test then taps one entry, follows to the activity
 * it opens and checks what that activity shows. tearDown closes every activity the driver opened,
 * and the h1000dp qualifier gives a tall screen so the rows fit.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.DoData;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.CapitalFlowActivity;
import com.telladex.module_my_profit.activity.MyProfitActivityOld;
import com.telladex.module_my_profit.activity.TodayProfitActivity;
import com.telladex.module_my_profit.activity.WithdrawalsRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The older earnings screen of the xinzhongfu_ build (router val "capital") and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyProfitOldTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // This must be set before the capital route is taken below. Without a perfix, the same
        // route opens MyProfitActivity instead, as it does in MyProfitTest.
        shadowOf(AppDriver.app().getPackageManager()).getInternalMutablePackageInfo(AppDriver.app().getPackageName())
                .applicationInfo.metaData.putString("perfix", "xinzhongfu_");
        Backend.start();
        SignIn.as("13800000001", "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        DoData capital = new DoData();
        capital.type = "Page";
        capital.val = "capital";
        // The route is started from the main activity, and the next started activity must be the
        // old earnings screen.
        DeepLinkKt.gotoChoosePage2(main, capital);
        assertTrue(driver.follow() instanceof MyProfitActivityOld);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("￥135.75", "￥15.75", "本月分润已结算")));
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    /**
     * A depth-first walk that clicks every TextView whose text equals text, not just the first
     * one, and idles after each click. A tree with no match is passed over without any error.
     */
    private static void tapIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            AppDriver.idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapIn(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void todayAndMonthTransactions() {
        driver.tap("今日交易查询");
        assertTrue(driver.follow() instanceof TodayProfitActivity);
        AppDriver.waitFor(() -> driver.shown().contains("累计收益 ¥ 15.75"));
        // Closing today's screen brings the earnings screen back on top, so the next tap finds
        // 本月交易查询 there.
        driver.top().finish();

        driver.tap("本月交易查询");
        assertTrue(driver.follow() instanceof TodayProfitActivity);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("好再来餐馆", "便民超市", "鲜花小铺")));
    }

    @Test
    public void fundFlowWithItsTimeFilter() {
        driver.tap("资金流水");
        Activity flow = driver.follow();
        assertTrue(flow instanceof CapitalFlowActivity);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("+12.50", "+3.25", "+20.00")));
        // The +100.00 entry stays hidden until the time filter is set to 全部.
        assertFalse(driver.shown().contains("+100.00"));

        driver.tap("筛选");
        AppDriver.waitFor(() -> driver.shown().contains("近7天"));
        // The search is limited to time_rv, because tapIn clicks every match and a 全部 elsewhere on
        // the screen would be clicked too.
        tapIn(flow.findViewById(R.id.time_rv), "全部");
        driver.tap("完成");
        AppDriver.waitFor(() -> driver.shown().contains("+100.00"));
    }

    @Test
    public void withdrawalRecordsWithTheirDetail() {
        driver.tap("提现记录");
        assertTrue(driver.follow() instanceof WithdrawalsRecordActivity);
        AppDriver.waitFor(() -> driver.shown().contains("余额:135.75"));
        // Tapping the 28.00 row opens the detail dialog whose fields are checked next.
        driver.tap("28.00");
        Dialog detail = AppDriver.dialog();
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("工商银行", "张三", "30.00元")));
        // The dialog's cancel view must close it at once, with no idling in between.
        detail.findViewById(R.id.tv_carsh_dialog_cancel).performClick();
        assertFalse(detail.isShowing());
    }
}
