/*
 * Covers both shops reached from a signed-in main screen: the cash shop through the first home tip
 * and the points mall through an "integralmall" Page link. Each test adds goods with the grid's
 * add buttons, checks the running total, passes through the confirm screen with the default
 * address and the items, and submits. The new order is then read straight from the backend's user
 * record. The cash test goes on to the pay screen, declines with 稍后支付, and checks that the order
 * history screen opens while pay_status stays "0".
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.DoData;
import com.telladex.module_purchase.R;
import com.telladex.module_purchase.activity.OrderPayActivity;
import com.telladex.module_purchase.activity.OrderSecondActivity;
import com.telladex.module_purchase.activity.PurchaseMachineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Buying machines (O5): goods from the home tip's mall link, the order to the default address, paying through the Alipay stand-in (cancelled, so the order stays unpaid); the points mall. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();
    /**
     * The main screen opened by setUp, which both tests use as their starting point.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
    }

    /**
     * Asserts the screen is the shop and waits until its grid adapter holds exactly count goods,
     * then idles so the grid's child views exist before callers index into them.
     */
    private GridView goods(Activity shop, int count) {
        assertTrue(shop instanceof PurchaseMachineActivity);
        GridView grid = shop.findViewById(R.id.gridview);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == count);
        AppDriver.idle();
        return grid;
    }

    @Test
    public void chosenGoodsBecomeAnUnpaidOrderWhenAlipayIsCancelled() {
        RecyclerView tips = main.findViewById(com.telladex.module_my_profit.R.id.recycle_tip);
        AppDriver.waitFor(() -> tips.getChildCount() == 2);
        tips.getChildAt(0).performClick();
        GridView grid = goods(driver.follow(), 2);
        // Two taps on the first item and one on the second give quantities 2 and 1, the x2 and x1
        // expected on the confirm screen.
        grid.getChildAt(0).findViewById(R.id.add_bt).performClick();
        grid.getChildAt(0).findViewById(R.id.add_bt).performClick();
        grid.getChildAt(1).findViewById(R.id.add_bt).performClick();
        AppDriver.idle();
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("总金额：257.5元"));

        driver.tap("下一步");
        Activity confirm = driver.follow();
        assertTrue(confirm instanceof OrderSecondActivity);
        // Either address layout is accepted: with or without the region prefix in the same text.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("海淀区中关村大街2号") || AppDriver.texts(driver.screen()).contains("北京市北京市 海淀区中关村大街2号"));
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("张三", "13800000001", "电签POS", "x2", "MPOS", "x1")));

        driver.tap("提交订单");
        // follow() is polled because the pay screen starts only after the backend answers the
        // submit.
        AppDriver.waitFor(() -> driver.follow() instanceof OrderPayActivity);
        // The first order in the user's list is taken as the one just made, and its amount is
        // stored as a two-decimal string.
        JsonObject order = BackendServer.user(PHONE).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("257.50", order.get("order_amount").getAsString());
        // order_sn comes from the backend, so the pay screen is checked against the server's own
        // order number.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("257.50", order.get("order_sn").getAsString())));

        driver.tap("立即支付");
        AppDriver.waitFor(() -> AppDriver.dialog() != null);
        driver.tap("稍后支付");
        // The history screen's action must be the next start, and pay_status "0" shows that the
        // order was left unpaid.
        assertEquals(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew(), shadowOf(AppDriver.app()).getNextStartedActivity().getAction());
        assertEquals("0", BackendServer.user(PHONE).getAsJsonArray("orders").get(0).getAsJsonObject().get("pay_status").getAsString());
    }

    @Test
    public void pointsMallOrdersInPoints() {
        DoData link = new DoData();
        link.type = "Page";
        link.val = "integralmall";
        DeepLinkKt.gotoChoosePage2(main, link);
        GridView grid = goods(driver.follow(), 1);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("500积分"));
        grid.getChildAt(0).findViewById(R.id.add_bt).performClick();
        AppDriver.idle();
        // The points total is shown with one decimal place (500.0), unlike the cash total.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("总积分：500.0"));

        driver.tap("下一步");
        driver.follow();
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
        driver.tap("提交订单");
        AppDriver.waitFor(() -> driver.follow() instanceof OrderPayActivity);
        // order_integral holds the points cost: one item at 500 points gives 500.
        assertEquals(500, BackendServer.user(PHONE).getAsJsonArray("orders").get(0).getAsJsonObject().get("order_integral").getAsInt());
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("500"));
    }
}
