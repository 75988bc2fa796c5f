/*
 * Tests the profit module's agent-management screens on a 1000dp-tall screen, against a backend
 * started fresh and signed into before each test, with every opened screen closed after. The
 * openHub helper reaches the hub from the home tab's 代理管理 cell and waits for its rows. The row
 * helper taps a title and asserts which screen class opened. The homeCell helper clicks a cell of
 * the third module grid once all nine cells exist. The tests cover routing for every hub row,
 * chart and table data, agent search and detail, the policy page's checks, opening an agent
 * account, paging after a failed load, and two list screens.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.AgentBarchartAct;
import com.telladex.module_my_profit.activity.AgentDetailAct;
import com.telladex.module_my_profit.activity.AgentListAct;
import com.telladex.module_my_profit.activity.BankSettingAct;
import com.telladex.module_my_profit.activity.DailiKaihuAct;
import com.telladex.module_my_profit.activity.DailiManagerAct;
import com.telladex.module_my_profit.activity.MachienUseSortAct;
import com.telladex.module_my_profit.activity.MachineFeiluAct;
import com.telladex.module_my_profit.activity.MachineFindAct;
import com.telladex.module_my_profit.activity.MachineLookAct;
import com.telladex.module_my_profit.activity.MachineSendAct;
import com.telladex.module_my_profit.activity.MachineUseCountAct;
import com.telladex.module_my_profit.activity.PolicyListAct;
import com.telladex.module_my_profit.activity.RecordMachineAct;
import com.telladex.module_my_profit.activity.ShopListAct;
import com.telladex.module_my_profit.activity.SingleAgentBarchartAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Agent management from the home tab: the hub and its team screens (charts, agent list and detail, policy page, opening an agent account), the policy list and the ally list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AgentTeamTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a fresh backend and session, so data changed by one test, such as
        // a newly opened agent, does not carry into another.
        Backend.start();
        SignIn.as("13800000001", "123456");
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    /** Signed in, main screen, home tab's 代理管理 cell, the hub with its rows loaded. */
    static Activity openHub(AppDriver driver) {
        driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        driver.tap("代理管理");
        Activity hub = driver.follow();
        assertTrue(hub instanceof DailiManagerAct);
        // Returns only once the hub's rows are loaded, so callers can tap a row title at once.
        AppDriver.waitFor(() -> driver.shown().contains("代理列表"));
        return hub;
    }

    /** Taps a hub row and opens the screen it starts. */
    static Activity row(AppDriver driver, String title, Class<?> screen) {
        driver.tap(title);
        Activity opened = driver.follow();
        // The failure message names both the tapped row and the screen that actually opened.
        assertTrue(title + " opened " + opened, screen.isInstance(opened));
        return opened;
    }

    /** Signed in, main screen, the home tab's third module cell n, the screen it opens. */
    static Activity homeCell(AppDriver driver, int n) {
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        RecyclerView cells = main.findViewById(R.id.recycle_model_three);
        // A RecyclerView only has children for rows it has laid out, so this waits until all nine
        // cells exist. n must therefore be between 0 and 8.
        AppDriver.waitFor(() -> cells.getChildCount() == 9);
        cells.getChildAt(n).performClick();
        return driver.follow();
    }

    @Test
    public void managerButtonOpensTheHubAndEveryRowItsScreen() {
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        AppDriver.waitFor(() -> driver.shown().contains("代理管理"));
        // This is a second way into the hub, the manager button rather than the grid cell.
        main.findViewById(R.id.img_gotomanager).performClick();
        assertTrue(driver.follow() instanceof DailiManagerAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("代理列表", "数据报表", "机具管理")));

        // LinkedHashMap keeps the rows in the listed order. Several rows share a screen class, so
        // this test only proves which screen type each row routes to.
        Map<String, Class<?>> rows = new LinkedHashMap<>();
        rows.put("代理列表", AgentListAct.class);
        rows.put("激活统计", MachineUseCountAct.class);
        rows.put("激活排行", MachienUseSortAct.class);
        rows.put("代理开户", DailiKaihuAct.class);
        rows.put("代理交易", AgentBarchartAct.class);
        rows.put("代理收益", AgentBarchartAct.class);
        rows.put("商户交易", AgentBarchartAct.class);
        rows.put("商户收益", AgentBarchartAct.class);
        rows.put("我的交易", SingleAgentBarchartAct.class);
        rows.put("代理机具", MachineLookAct.class);
        rows.put("商户机具", MachineLookAct.class);
        rows.put("机具调拨", MachineSendAct.class);
        rows.put("调拨记录", RecordMachineAct.class);
        rows.put("机具查询", MachineFindAct.class);
        rows.put("费率变更", MachineFeiluAct.class);
        rows.put("政策设置", BankSettingAct.class);
        for (Map.Entry<String, Class<?>> r : rows.entrySet()) {
            driver.tap(r.getKey());
            // getNextStartedActivity removes the intent, so each pass checks the start caused by
            // its own tap. Since the started screen is never followed, the hub stays in front for
            // the next tap.
            Intent started = shadowOf(AppDriver.app()).getNextStartedActivity();
            // resolveActivity maps the intent, even an implicit one, to the class the package
            // manager would launch.
            assertEquals(r.getKey(), r.getValue().getName(), AppDriver.app().getPackageManager().resolveActivity(started, 0).activityInfo.name);
        }
    }

    @Test
    public void chartsShowEachAgentsMonths() {
        openHub(driver);
        Activity chart = row(driver, "代理交易", AgentBarchartAct.class);
        // 周杰 is not an agent yet; only the account-opening test makes him one.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王强", "赵敏", "代理交易量")));
        assertFalse(driver.shown().contains("周杰"));
        BarChart bars = chart.findViewById(R.id.chart);
        AppDriver.waitFor(() -> bars.getData() != null);
        BarDataSet set = (BarDataSet) bars.getData().getDataSetByIndex(0);
        // The first chart clicks the first agent, who is loaded once more: the user waits for that.
        List<BarEntry> first = set.getValues();
        // The != compares references, so the wait ends once the data set holds a new list rather
        // than the first one.
        if (!((AgentBarchartAct) chart).getAgentDAdapter().getCurr().isEmpty()) AppDriver.waitFor(() -> set.getValues() != first);
        assertEquals(6, set.getValues().size());
        // There are six monthly bars, and the last one, at index 5, holds 12500.
        assertEquals(12500f, set.getValues().get(5).getY(), 0.001);

        driver.tap("表格");
        // YearMonth.toString gives yyyy-MM, and the table's newest row is expected under the
        // current month.
        String month = YearMonth.now().toString();
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of(month, "12500.00")));
        // Picking another agent switches the table to that agent's figures, so 王强's 12500.00
        // disappears.
        driver.tap("赵敏");
        AppDriver.waitFor(() -> driver.shown().contains("6000.00"));
        assertFalse(driver.shown().contains("12500.00"));
    }

    @Test
    public void agentListSearchesAndOpensTheDetailWithItsLinks() {
        openHub(driver);
        Activity list = row(driver, "代理列表", AgentListAct.class);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王强", "赵敏", "手机号: 13700000001", "开户时间: 2025-03-02 10:00:00")));
        assertFalse(driver.shown().contains("周杰"));
        // A partial name filters the list once enter is pressed, and an empty query brings the
        // full list back.
        driver.type("请输入代理名称、手机号", "赵");
        driver.enter();
        AppDriver.waitFor(() -> driver.shown().contains("赵敏") && !driver.shown().contains("王强"));
        driver.type("请输入代理名称、手机号", "");
        driver.enter();
        AppDriver.waitFor(() -> driver.shown().contains("王强"));

        driver.tap("王强");
        assertTrue(driver.follow() instanceof AgentDetailAct);
        // The detail screen shows the ID number masked, with only its leading and trailing digits
        // visible.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王强", "手机号: 13700000001", "3101**********4321", "政策设置", "交易统计")));

        driver.tap("交易统计");
        Activity single = driver.follow();
        assertTrue(single instanceof SingleAgentBarchartAct);
        // The single-agent chart opened from the detail screen takes its title from the link that
        // was tapped.
        assertEquals("交易统计", ((SingleAgentBarchartAct) single).getTitleBar().getTitle().toString());
        driver.tap("表格");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of(YearMonth.now().toString(), "12500.00")));
    }

    @Test
    public void policyPageNeedsAnAgentAndAPolicy() {
        openHub(driver);
        Activity page = row(driver, "政策设置", BankSettingAct.class);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("2026年政策", "电签POS政策", "MPOS政策")));
        // The checks run in order: a missing agent is reported before a missing policy.
        driver.tap("下一步");
        assertEquals("请选择代理", ShadowToast.getTextOfLatestToast());

        driver.tap("请选择代理");
        driver.tap("赵敏");
        assertEquals("赵敏", ((android.widget.TextView) page.findViewById(R.id.txt_dailiname)).getText().toString());
        driver.tap("下一步");
        assertEquals("请选择政策", ShadowToast.getTextOfLatestToast());
        driver.tap("MPOS政策");
        driver.tap("下一步");
        // When both are chosen, 下一步 opens a web page instead of a screen in this module.
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL ends with the goodtype for the MPOS policy that was picked.
        assertTrue(web.getStringExtra("webview_url"), web.getStringExtra("webview_url").endsWith("app.php/agentfee?agentid=200002&goodtype=mpos"));
    }

    @Test
    public void openingAnAgentAccountMakesTheMerchantAnAgent() {
        openHub(driver);
        Activity open = row(driver, "代理开户", DailiKaihuAct.class);
        // After this click the candidate list loads 周杰, 吴芳 and 李四; 王强, already an agent, is not
        // among them.
        open.findViewById(R.id.lin_two).performClick();
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("周杰", "吴芳", "李四")));
        assertFalse(driver.shown().contains("王强"));
        driver.tap("周杰");
        driver.tap("立即开户");
        // The account cannot be opened until the agreement box is checked.
        assertEquals("请同意开户须知", ShadowToast.getTextOfLatestToast());
        open.findViewById(R.id.img_check).performClick();
        driver.tap("立即开户");
        AppDriver.waitFor(() -> AppDriver.dialog() != null);
        assertTrue(AppDriver.texts(driver.screen()).contains("周杰已开通代理账户"));
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button closes the open-account screen.
        AppDriver.idle();
        assertTrue(open.isFinishing());

        row(driver, "代理列表", AgentListAct.class);
        // The merchant now appears in the agent list alongside the existing agents.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王强", "赵敏", "周杰")));
    }

    /** A page that fails to load ends the spinner and is asked for again by the next pull. */
    @Test
    public void aPageThatFailsToLoadIsAskedForAgain() throws Exception {
        openHub(driver);
        RecordMachineAct records = (RecordMachineAct) row(driver, "调拨记录", RecordMachineAct.class);
        driver.tap("调拨失败");
        AppDriver.waitFor(() -> driver.shown().contains("目标会员: 王强"));
        AppDriver.pullTwiceOffline(records.findViewById(R.id.refre_fail), false);
        // After the failed pulls the page counter is still 1.
        assertEquals(1, records.getPagefail());

        // The backend and session are set up again, as in setUp, before the next screen loads its
        // data.
        Backend.start();
        SignIn.as("13800000001", "123456");
        driver.back();
        DailiKaihuAct open = (DailiKaihuAct) row(driver, "代理开户", DailiKaihuAct.class);
        open.findViewById(R.id.lin_two).performClick();
        AppDriver.waitFor(() -> driver.shown().contains("周杰"));
        AppDriver.pullTwiceOffline(open.findViewById(R.id.refresh_shop), false);
        // The merchant list's page counter also stays at 1 after its failed pulls.
        assertEquals(1, open.getPageShop());
    }

    @Test
    public void policyListShowsEachPolicy() {
        // Cell 7 of the nine grid cells opens the policy list.
        assertTrue(homeCell(driver, 7) instanceof PolicyListAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("政策类型: 电签POS", "政策名称: 电签POS政策", "政策类型: MPOS", "政策名称: 传统大POS政策")));
    }

    @Test
    public void allyListShowsTheMerchantsWithTheirShare() {
        // Cell 8, the last grid cell, opens the ally list, which shows only non-agent merchants
        // with their share.
        assertTrue(homeCell(driver, 8) instanceof ShopListAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("周杰", "13700000003", "分成比例: 30%", "吴芳", "分成比例: 20%")));
        assertFalse(driver.shown().contains("王强"));
    }
}
