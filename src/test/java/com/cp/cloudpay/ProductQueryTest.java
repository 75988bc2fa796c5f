/*
 * Opens the machine query screen from the second tip on the signed-in main screen and checks the
 * totals and first row against the backend's seed data. It then narrows the list three ways: the
 * filter panel by activation state, the filter panel again by 下级, and the search popup by a serial
 * prefix. Every step waits on the adapter count because the list reloads asynchronously. It ends
 * by opening a machine's web page from a row, clearing the search back to all four rows, and
 * checking the scan button's toast.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_query.ProductQueryActivity;
import com.telladex.module_query.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Machine query (O7) from the home tip's merser link: sums and rows, the filter panel, the search popup, the scan stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductQueryTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void filterAndSearchNarrowTheUsersMachines() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        RecyclerView tips = main.findViewById(com.telladex.module_my_profit.R.id.recycle_tip);
        // Two tips are expected; index 1 leads here, and index 0 leads to the shop in the purchase
        // test.
        AppDriver.waitFor(() -> tips.getChildCount() == 2);
        tips.getChildAt(1).performClick();
        Activity query = driver.follow();
        assertTrue(query instanceof ProductQueryActivity);
        ListView rows = query.findViewById(R.id.listview);
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 4);
        // Passing the screen's texts as the message makes a failure print everything that was
        // shown.
        assertTrue(AppDriver.texts(driver.screen()).toString(), AppDriver.texts(driver.screen()).containsAll(java.util.Arrays.asList("采购数量:4", "达标数量:2", "激活数量:3", "机具编号：SN10000001", "机具状态：已激活")));

        driver.tap("筛选");
        driver.tap("未激活");
        driver.tap("完成");
        // With three of the four machines activated, the not-activated filter leaves 4 − 3 = 1
        // row.
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(driver.screen()).contains("机具编号：SN20000001"));
        driver.tap("筛选");
        // 全部 is chosen before 下级, so the test expects the single row SN10000002 rather than the
        // earlier not-activated machine; this panel is confirmed with 确定 where the first used 完成.
        driver.tap("全部");
        driver.tap("下级");
        driver.tap("确定");
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1 && AppDriver.texts(rows).contains("机具编号：SN10000002"));

        driver.tap("筛选");
        // Reset must bring all four rows back before searching, so the search count below is not
        // taken from a filtered list.
        driver.tap("重置");
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 4);
        query.findViewById(R.id.search_content_tv).performClick();
        // The search field lives in a PopupWindow, so its views are found through the latest
        // popup's content view and not through the activity.
        PopupWindow search = shadowOf(AppDriver.app()).getLatestPopupWindow();
        View pop = search.getContentView();
        ((EditText) pop.findViewById(R.id.search_et)).setText("SN2000");
        pop.findViewById(R.id.search).performClick();
        // Runs the work posted by the search click before the count is polled.
        AppDriver.idle();
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertTrue(AppDriver.texts(driver.screen()).contains("SN2000"));

        // Position 1 and id 1 pick the second of the two matches, the serial named in the expected
        // URL.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent page = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webview_url").endsWith("/app.php/machine/show/sn/SN20000002"));

        driver.tap("清除");
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 4);
        // The toast is read straight after the click, with no wait in between.
        query.findViewById(R.id.saosao).performClick();
        assertEquals("扫码失败", ShadowToast.getTextOfLatestToast());
    }
}
