/*
 * Creates an unpaid order through the purchase API and reads its order_sn from the backend's
 * record for the user. It then opens the Me tab, goes to the order list and checks that order's
 * row. Paying opens the pay screen with the same number and amount. After returning, closing the
 * order shows 已关闭 in the list and sets its pay_status to 2 on the backend.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_main.R;
import com.telladex.module_my_profit.activity.OrderHisAct;
import com.telladex.module_purchase.activity.OrderPayActivity;
import com.telladex.module_purchase.net.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Order history (O6) from the Me tab's 我的订单 row: an unpaid order opens the pay screen, and can be closed. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();

    @Test
    public void unpaidOrderCanBePaidOrClosed() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        // A one-element array lets the callback set a flag that the waiting lambda can read, since
        // locals captured by lambdas must be effectively final.
        boolean[] done = new boolean[1];
        UserApi.createOrder("1", "2", "99.0", "0.0", "[{\"goods_id\":\"11\",\"goods_number\":1}]", new CloudCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }
        });
        AppDriver.waitFor(() -> done[0]);
        // The order number comes from the backend's stored copy, taken from the first entry of the
        // user's orders.
        String sn = BackendServer.user(PHONE).getAsJsonArray("orders").get(0).getAsJsonObject().get("order_sn").getAsString();

        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
        driver.tap("我的订单");
        assertTrue(driver.follow() instanceof OrderHisAct);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains(sn));
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("常规订单", "待付款", "￥99.00", "收货人: 张三", "立即支付", "关闭订单")));

        driver.tap("立即支付");
        Activity pay = driver.follow();
        assertTrue(pay instanceof OrderPayActivity);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList(sn, "99.00")));
        // Finishing the pay screen and idling brings the order list back on top before 关闭订单 is
        // tapped.
        pay.finish();
        AppDriver.idle();

        driver.tap("关闭订单");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("已关闭"));
        // Once the order is closed, its row no longer offers 立即支付.
        assertTrue(!AppDriver.texts(driver.screen()).contains("立即支付"));
        assertEquals("2", BackendServer.user(PHONE).getAsJsonArray("orders").get(0).getAsJsonObject().get("pay_status").getAsString());
    }
}
