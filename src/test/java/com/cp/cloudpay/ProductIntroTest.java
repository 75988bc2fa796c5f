/*
 * Routes a "Page" link with value "goodlist" from the signed-in main screen into the product intro
 * list, waits for the backend's three products to fill it, then taps the second row's picture. It
 * checks that the started intent targets the web screen with that product's intro URL. The
 * backend, the sign-in and the main screen must come in that order, because the link is routed
 * from the main activity.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_net.DoData;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_product_intro.ProductIntroActivity;
import com.telladex.module_product_intro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product intro (O8) from the goodlist link (the home menu's sixth entry, past its five-entry cap): one picture a product, a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ProductIntroTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void goodlistOpensTheProductPicturesAndATapOpensItsPage() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        DoData link = new DoData();
        link.type = "Page";
        link.val = "goodlist";
        DeepLinkKt.gotoChoosePage2(main, link);
        Activity intro = driver.follow();
        assertTrue(intro instanceof ProductIntroActivity);
        ListView rows = intro.findViewById(R.id.lv_product_intro_listview);
        // The adapter count is polled because rows arrive asynchronously from the backend; three
        // is the number of products the backend returns.
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 3);

        // Child 1 is the second row, and the assertion below expects that row to carry product id
        // 2.
        rows.getChildAt(1).findViewById(R.id.item_product).performClick();
        Intent page = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webview_url").endsWith("/app.php/goods/intro/id/2"));
    }
}
