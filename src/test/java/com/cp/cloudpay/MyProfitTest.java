/*
 * Covers the earnings screen and the screens it opens. openMyProfit routes a Page/capital DoData
 * from the main screen and waits for the balance, and every test starts from there. The helpers
 * find and click text inside popup windows, whose content is not part of the activity's views. The
 * tests check the home-panel toggle stored in prefs under the user's cid, today's list with its
 * search and type filter, the month summary, and the account records with their filter, including
 * after the activity is recreated. tearDown closes every activity the driver opened.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.DoData;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.MoneyRecordsAct;
import com.telladex.module_my_profit.activity.MyProfitActivity;
import com.telladex.module_my_profit.activity.TheMonthAct;
import com.telladex.module_my_profit.activity.TodayProfitActivity;
import com.telladex.tudou_shop.net.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** My earnings (router val "capital" from the main screen) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitTest {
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
     * Waits for 135.75 so a test starts only after the earnings data has loaded. The activity it
     * returns is the earnings screen.
     */
    private Activity openMyProfit() {
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        DoData capital = new DoData();
        capital.type = "Page";
        capital.val = "capital";
        DeepLinkKt.gotoChoosePage2(main, capital);
        Activity profit = driver.follow();
        assertTrue(profit instanceof MyProfitActivity);
        AppDriver.waitFor(() -> driver.shown().contains("135.75"));
        return profit;
    }

    /** Clicks the view showing this text (or its clickable parent) inside a popup's content. */
    private static void tapIn(View root, String text) {
        // The text must be present under root. With no match, find returns null and the
        // isClickable call below throws.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    /**
     * A depth-first search in child order. It returns the first TextView whose text equals text
     * exactly, or null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the popup the app showed most recently, so call it only after that popup has opened.
     * It reads afresh on every call.
     */
    private static View popup() {
        return shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void earningsShowAndTheHomePanelFollowsTheToggle() {
        Activity profit = openMyProfit();
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("￥15.75", "￥20.00")));
        String cid = UserManager.getInstance().getUserCid();
        // A key that was never set also reads as 0, because 0 is the default passed in.
        assertEquals("0", PrefUtils.getFromPrefs(profit, cid, "0"));

        profit.findViewById(R.id.img_show_home).performClick();
        AppDriver.idle();
        AlertDialog confirm = (AlertDialog) AppDriver.dialog();
        // Turning the panel on goes through a confirm dialog. The pref becomes 1 only after its
        // positive button is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("1", PrefUtils.getFromPrefs(profit, cid, "0"));
        driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        // Reopening the main screen shows ￥15.75 on its home panel, which is the visible effect of
        // the stored 1.
        AppDriver.waitFor(() -> driver.shown().contains("￥15.75"));

        profit.findViewById(R.id.img_show_home).performClick();
        // Turning the panel off needs no dialog: the pref already reads 0 right after the click,
        // without idling.
        assertEquals("0", PrefUtils.getFromPrefs(profit, cid, "0"));
    }

    /** A tall screen, so all of the day's rows fit under the totals. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void todaysTransactionsFilterAndSearch() {
        openMyProfit();
        driver.tap("今日收益");
        Activity today = driver.follow();
        assertTrue(today instanceof TodayProfitActivity);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("好再来餐馆", "便民超市", "鲜花小铺")));
        AppDriver.waitFor(() -> driver.shown().contains("累计收益 ¥ 15.75"));

        today.findViewById(R.id.search_content_tv).performClick();
        ((EditText) popup().findViewById(com.telladex.module_search.R.id.search_et)).setText("鲜花");
        tapIn(popup(), "搜索");
        // Searching for 鲜花 keeps 鲜花小铺 and drops 便民超市.
        AppDriver.waitFor(() -> !driver.shown().contains("便民超市") && driver.shown().contains("鲜花小铺"));
        driver.tap("清除");
        AppDriver.waitFor(() -> driver.shown().contains("便民超市"));

        driver.tap("筛选");
        AppDriver.waitFor(() -> driver.shown().contains("交易类型"));
        // Limiting the search to transactionTypeRv keeps the click on the 微信 entry inside the type
        // list.
        tapIn(today.findViewById(R.id.transactionTypeRv), "微信");
        driver.tap("完成");
        // With 微信 picked, only 便民超市 remains and the total falls to 5.00.
        AppDriver.waitFor(() -> !driver.shown().contains("好再来餐馆") && driver.shown().containsAll(List.of("便民超市", "累计收益 ¥ 5.00")));
        assertFalse(driver.shown().contains("鲜花小铺"));

        driver.tap("便民超市");
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the row starts a web page whose URL ends with that merchant's mno.
        assertTrue(web.getStringExtra("webview_url").endsWith("mno=M8800002"));
    }

    @Test
    public void monthSummaryPerProduct() {
        openMyProfit();
        driver.tap("本月交易");
        assertTrue(driver.follow() instanceof TheMonthAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("电签POS", "收款码", "7.50", "8.25")));
    }

    /** Picks 支出 in the filter of the records screen's first card, and waits for the empty list. */
    private void showOnlyExpenses(Activity records) {
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so
        // this looks up the fragment at position 1 by that tag.
        View card = ((FragmentActivity) records).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        // The click is repeated inside the wait until a popup exists, so a click made before the
        // card can respond gets tried again.
        AppDriver.waitFor(() -> {
            card.findViewById(R.id.img_filter).performClick();
            AppDriver.idle();
            return AppDriver.popup() != null;
        });
        tapIn(popup(), "支出");
        tapIn(popup(), "确定");
        // The wait on 暂无记录 shows that the 支出 filter has been applied and has emptied the list.
        AppDriver.waitFor(() -> driver.shown().contains("暂无记录"));
    }

    @Test
    public void accountEntriesWithTheirFilter() {
        openMyProfit();
        driver.tap("收益记录");
        Activity records = driver.follow();
        assertTrue(records instanceof MoneyRecordsAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("+12.50", "+20.00", "余额: 135.75")));

        showOnlyExpenses(records);
        assertFalse(driver.shown().contains("+12.50"));

        // The system restores the screen after a restart: one list under the cards, and a restored
        // card's filter still drops down under the title and narrows that list.
        Activity restored = driver.opened.stream().filter(c -> c.get() == records).findFirst().get().recreate().get();
        AppDriver.waitFor(() -> driver.shown().contains("+12.50"));
        // Exactly one +12.50 proves the restored screen did not stack a second list on top of the
        // first.
        assertEquals(1, driver.shown().stream().filter("+12.50"::equals).count());
        showOnlyExpenses(restored);
    }
}
