/*
 * Robolectric tests for the agent hub's machine screens, each reached through
 * AgentTeamTest.openHub and row after signing in. They compare screen text and toasts with the
 * backend's machines for counts, rankings, rate changes, transfers and lookups. Pickers are driven
 * by finding the NumberPicker in the open dialog and confirming. Scan steps read their code from
 * the cloudpay.scan property. Each test runs at a screen height of 1000dp and closes every opened
 * screen afterwards.
 */
package com.cp.cloudpay;

import static com.cp.cloudpay.AgentTeamTest.openHub;
import static com.cp.cloudpay.AgentTeamTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.FeilvRecordAct;
import com.telladex.module_my_profit.activity.MachienUseSortAct;
import com.telladex.module_my_profit.activity.MachineFeiluAct;
import com.telladex.module_my_profit.activity.MachineFindAct;
import com.telladex.module_my_profit.activity.MachineLookAct;
import com.telladex.module_my_profit.activity.MachineSendAct;
import com.telladex.module_my_profit.activity.MachineUseCountAct;
import com.telladex.module_my_profit.activity.RecordMachineAct;
import com.telladex.module_my_profit.utils.SuccCheckDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Agent management's machine screens from the hub: stats, activations and ranking, rate change, transfer, find by number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AgentMachinesTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // The scan property is cleared here too, because a test that fails between setting and
        // clearing it would otherwise leave the code set for the next test.
        System.clearProperty("cloudpay.scan");
        driver.closeAll();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Searches a view tree depth-first and returns the first NumberPicker, or null if the tree has
     * none. A view that is not a ViewGroup ends the loop at once through the instanceof check in
     * its condition.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Turns the open picker's wheel to an item and confirms. */
    private void pick(int index) {
        // The index becomes the wheel's value, so pick(1) selects the second item. The open dialog
        // must contain a NumberPicker.
        wheel(AppDriver.dialog().getWindow().getDecorView()).setValue(index);
        driver.tap("确定");
    }

    @Test
    public void machineStatsOfAnAgentForOneBatch() {
        openHub(driver);
        Activity look = row(driver, "代理机具", MachineLookAct.class);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("2026年政策", "电签POS政策")));
        driver.tap("请选择代理");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("张三", "王强", "赵敏")));
        driver.tap("王强");
        // Choosing an agent fills the name field at once; the counts load only after a batch is
        // chosen.
        assertEquals("王强", text(look, R.id.txt_dailiname));
        driver.tap("电签POS政策");
        // For 王强 under 电签POS the total is 3, and the breakdown fields are then checked one by one.
        AppDriver.waitFor(() -> text(look, R.id.txt_sums).equals("3"));
        assertEquals("1", text(look, R.id.txt_one));
        assertEquals("2", text(look, R.id.txt_two));
        assertEquals("1", text(look, R.id.txt_three));
        assertEquals("1", text(look, R.id.txt_five));
        assertEquals("1", text(look, R.id.txt_six));
        // The list also names the kinds of inactive machines and shows the current year and month.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("自有未激活", "下级未激活", java.time.YearMonth.now().toString())));

        driver.tap("MPOS政策");
        AppDriver.waitFor(() -> text(look, R.id.txt_sums).equals("1"));
        // Under MPOS the total drops to 1 and txt_five drops to 0.
        assertEquals("0", text(look, R.id.txt_five));
    }

    @Test
    public void activationsByKindAndTheRankingByPeriod() {
        openHub(driver);
        Activity count = row(driver, "激活统计", MachineUseCountAct.class);
        // By default one machine is counted in txt_one and none in txt_two.
        AppDriver.waitFor(() -> text(count, R.id.txt_one).equals("1"));
        assertEquals("0", text(count, R.id.txt_two));
        driver.tap("MPOS");
        // Tapping MPOS opens a picker. pick(1) selects its second kind, labelled 传统机, which has
        // one activation.
        pick(1);
        AppDriver.waitFor(() -> text(count, R.id.txt_two).equals("1"));
        assertEquals("传统机", text(count, R.id.txt_aaaa));

        driver.tap("激活排行");
        assertTrue(driver.follow() instanceof MachienUseSortAct);
        AppDriver.waitFor(() -> driver.shown().contains("激活总数：3"));
        List<String> today = driver.shown();
        // Each share is activations over the total of 3: 2 gives 66.67% and 1 gives 33.33%.
        // Today's ranking lists 王强 before 赵敏.
        assertTrue(today.toString(), today.containsAll(List.of("激活数量：2", "激活占比：66.67%", "激活占比：33.33%")));
        assertTrue(today.indexOf("代理名称：王强") < today.indexOf("代理名称：赵敏"));
        driver.tap("昨日");
        // Yesterday's period puts 赵敏 before 王强. Both indexes are read again on each poll.
        AppDriver.waitFor(() -> driver.shown().indexOf("代理名称：赵敏") >= 0 && driver.shown().indexOf("代理名称：赵敏") < driver.shown().indexOf("代理名称：王强"));
    }

    @Test
    public void rateChangeNeedsItsOptionsAndThenWaitsInTheRecords() {
        openHub(driver);
        Activity change = row(driver, "费率变更", MachineFeiluAct.class);
        driver.tap("电签POS政策");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("选择刷卡费率", "选择秒到费", "选择借记卡封顶")));
        driver.tap("选择刷卡费率");
        pick(0);
        driver.tap("选择秒到费");
        pick(1);
        System.setProperty("cloudpay.scan", "SN40000002");
        // The scan fills the start number with the property's code.
        change.findViewById(R.id.img_scan).performClick();
        assertEquals("SN40000002", text(change, R.id.edt_two));
        driver.type("请输入结束编号", "SN40000003");
        driver.tap("提交申请");
        // With only two of the three options picked, submission is refused because the debit-card
        // cap is missing.
        assertEquals("请选择借记卡封顶", ShadowToast.getTextOfLatestToast());

        driver.tap("3元/笔");
        pick(0);
        driver.tap("提交申请");
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof AlertDialog);
        // SN40000002 to SN40000003 inclusive is two machines, as the dialog reports.
        assertTrue(AppDriver.texts(driver.screen()).contains("已提交审核,共2台"));
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Confirming the dialog closes the rate change screen.
        assertTrue(change.isFinishing());

        row(driver, "费率变更", MachineFeiluAct.class);
        driver.tap("申请记录");
        assertTrue(driver.follow() instanceof FeilvRecordAct);
        // The records first show an older request. The 审核中 tab then holds the new one, with rate
        // 0.60% and 秒到费:不加收 from the picks.
        AppDriver.waitFor(() -> driver.shown().contains("起止编号:SN10000001-SN10000002 共2台"));
        driver.tap("审核中");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("起止编号:SN40000002-SN40000003 共2台", "申请内容: 刷卡费率:0.60%;秒到费:不加收")));
    }

    @Test
    public void transferMovesTheCheckedMachinesAndShowsInTheHistory() {
        openHub(driver);
        Activity send = row(driver, "机具调拨", MachineSendAct.class);
        driver.type("请输入开始编号", "SN40000001");
        driver.type("请输入结束编号", "SN40000004");
        driver.tap("台数校验");
        // The range SN40000001 to SN40000004 is refused because its last machine is activated.
        AppDriver.waitFor(() -> "机器SN40000004已激活,禁止调拨".equals(ShadowToast.getTextOfLatestToast()));

        driver.type("请输入结束编号", "SN40000003");
        driver.tap("台数校验");
        AppDriver.waitFor(() -> AppDriver.dialog() instanceof SuccCheckDialog);
        // Dropping the activated machine leaves SN40000001 to SN40000003, which is three machines.
        assertTrue(AppDriver.texts(driver.screen()).toString().contains("校验结果：可调拨3台"));
        AppDriver.dialog().findViewById(R.id.img_clo).performClick();
        driver.tap("确认调拨");
        // The transfer is refused until an agent is chosen.
        assertEquals("请先选择代理", ShadowToast.getTextOfLatestToast());
        driver.tap("选择代理");
        driver.tap("王强");
        assertEquals("王强", text(send, R.id.txt_current));
        driver.tap("确认调拨");
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(driver.screen()).contains("调拨成功,共3台调给王强"));
        AppDriver.dialog().dismiss();

        driver.tap("台数校验");
        // Checking the same range again finds none of the user's machines, because all three now
        // belong to 王强.
        AppDriver.waitFor(() -> "区间内没有您的机具".equals(ShadowToast.getTextOfLatestToast()));
        send.finish();
        AppDriver.idle();
        row(driver, "调拨记录", RecordMachineAct.class);
        AppDriver.waitFor(() -> driver.shown().contains("目标会员: 王强"));
        // The history shows the target member and a row ending in the total of 3. The failed tab
        // holds an older failure.
        AppDriver.waitFor(() -> driver.shown().stream().anyMatch(s -> s.endsWith(" | 总共3台")));
        driver.tap("调拨失败");
        AppDriver.waitFor(() -> driver.shown().contains("处理意见: 机器SN10000001已激活,禁止调拨"));
    }

    @Test
    public void findingAMachineByItsNumberOpensItsPage() {
        openHub(driver);
        Activity find = row(driver, "机具查询", MachineFindAct.class);
        driver.type("请输入机器编号", "SN99");
        driver.tap("查询");
        // A number with no match shows a toast.
        AppDriver.waitFor(() -> "未找到该机具".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("cloudpay.scan", "sn41000002");
        find.findViewById(R.id.img_scan).performClick();
        driver.tap("查询");
        // The lowercase scanned code is shown in upper case, as SN41000002.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("SN41000002", "电签POS")));
        driver.tap("电签POS");
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The machine page opens in WebActivity with a URL ending in the upper-case number.
        assertTrue(web.getStringExtra("webview_url").endsWith("app.php/machine/show/sn/SN41000002"));
    }
}
