/*
 * Walks the product earnings screen end to end on a 1000dp-tall screen, as a seeded signed-in
 * user. The screen is reached through the capital page's monthly cell, narrowed by the popup time
 * filter and switched to another product in the pager. The test then reads the explanation dialog,
 * searches a merchant from the visible list and opens that merchant's web page. Finally it
 * recreates the screen to check what is restored and pulls to refresh while offline. tearDown
 * closes every opened screen so none carry into the next test.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.DoData;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.EarnSearchAct;
import com.telladex.module_my_profit.activity.MyProfitActivity;
import com.telladex.module_my_profit.activity.TodayEarnAct;
import com.telladex.module_my_profit.invate.EarnBottomFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Earnings by product (action today_earn, the month cell of the earnings screen): carousel, filter, merchant search and rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TodayEarnTest {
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
     * Walks the view tree depth first and clicks every TextView whose whole text equals text, not
     * only the first one found. From a match it climbs the parents to the nearest clickable view,
     * because the label itself need not handle clicks. It idles after each click so the resulting
     * work runs before the walk goes on.
     */
    private static void tapIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            AppDriver.idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapIn(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void productsTheirRowsAndTheTimeFilter() {
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        // The capital page is opened with a hand-built DoData of type "Page" and val "capital",
        // handed to gotoChoosePage2 as the router would hand it.
        DoData capital = new DoData();
        capital.type = "Page";
        capital.val = "capital";
        DeepLinkKt.gotoChoosePage2(main, capital);
        assertTrue(driver.follow() instanceof MyProfitActivity);
        // Waiting for the balance 135.75 makes sure the profit page has loaded before its monthly
        // cell is tapped.
        AppDriver.waitFor(() -> driver.shown().contains("135.75"));
        driver.tap("本月收益");
        Activity earn = driver.follow();
        assertTrue(earn instanceof TodayEarnAct);
        // The monthly view shows two rows whose total is 27.50 (7.50 + 20.00). The merchant 便民超市
        // belongs to another product, so it must not show yet.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("+7.50", "+20.00", "收益 27.50")));
        assertFalse(driver.shown().contains("便民超市"));

        driver.tap("时间");
        // The time choices sit in a popup window outside the activity's views, so they are reached
        // through the latest popup rather than driver.tap.
        tapIn(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "今日");
        // The "today" filter keeps the +7.50 row and drops the +20.00 one, which shows that the
        // filter reloads the rows.
        AppDriver.waitFor(() -> !driver.shown().contains("+20.00") && driver.shown().contains("+7.50"));

        ((ViewPager) earn.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Sets the pager to index 2, the third product, and idles so that product's list loads.
        AppDriver.idle();
        // The third product lists two merchants whose earnings total 8.25.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("便民超市", "鲜花小铺", "收益 8.25")));
        driver.tap("说明");
        // The explanation text is compared exactly, trailing newline included.
        AppDriver.waitFor(() -> driver.shown().contains("收款码按笔分润\n"));
        driver.tap("知道了");

        // The activity holds one EarnBottomFrag per product. The loop keeps the last one that is
        // not hidden, which is the list of the product now shown; if none matches, shownList stays
        // null.
        View shownList = null;
        for (Fragment f : ((FragmentActivity) earn).getSupportFragmentManager().getFragments()) {
            if (f instanceof EarnBottomFrag && !f.isHidden()) shownList = f.getView();
        }
        shownList.findViewById(R.id.txt_earn_search).performClick();
        Activity search = driver.follow();
        assertTrue(search instanceof EarnSearchAct);
        // The machine-number prefix M88000 matches both merchants of this product, so both must
        // come back.
        driver.type("请输入商户名或机具号", "M88000");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("便民超市", "鲜花小铺")));
        // Picking a result closes the search. After settle(), the list is narrowed to that
        // merchant: its total drops to 3.25 and the other merchant disappears.
        driver.tap("鲜花小铺");
        assertTrue(search.isFinishing());
        driver.settle();
        AppDriver.waitFor(() -> driver.shown().contains("收益 3.25"));
        assertFalse(driver.shown().contains("便民超市"));

        // Tapping the merchant's row starts WebActivity, and its "webview_url" extra ends with
        // that merchant's number, mno=M8800003.
        tapIn(shownList.findViewById(R.id.recycle_earn), "鲜花小铺");
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webview_url").endsWith("mno=M8800003"));

        // The system restores the screen after a restart, with one list under its product cards.
        Activity restored = driver.opened.stream().filter(c -> c.get() == earn).findFirst().get().recreate().get();
        // The restored screen is back on the first product's monthly figures, 27.50 being the
        // monthly total seen before the filter and the search.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("+7.50", "收益 27.50")));
        assertEquals(1, driver.shown().stream().filter("+7.50"::equals).count());

        // A page that fails to load ends the spinner, so the next pull asks again.
        AppDriver.pullTwiceOffline(restored.findViewById(R.id.refre_earn), false);
    }
}
