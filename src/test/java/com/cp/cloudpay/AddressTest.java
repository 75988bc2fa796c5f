/*
 * Robolectric tests that sign in, open the main screen and drive the address screens by their
 * visible text. The first test follows one address from the Me tab through validation toasts,
 * saving, becoming default by long press, and deletion, checked against the list rows. The second
 * places an order, switches the delivery address through the list, and checks the consignee the
 * backend stored for the order. Every opened screen is closed after each test.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.AddressDetailAct;
import com.telladex.module_my_profit.activity.AddressListAct;
import com.telladex.module_purchase.activity.OrderPayActivity;
import com.telladex.module_purchase.activity.OrderSecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Addresses (O4): the list from the Me tab's 地址管理 row, adding one with the region picker, making it the default, deleting it; picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private final AppDriver driver = new AppDriver();
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void addedAddressShowsAndCanBeMadeDefaultThenDeleted() {
        ((BottomNavigationView) main.findViewById(com.telladex.module_main.R.id.bv_home_navigation)).setSelectedItemId(com.telladex.module_main.R.id.home_me);
        // The Me tab is selected directly on the bottom navigation, and the address row is tapped
        // there.
        driver.tap("地址管理");
        Activity list = driver.follow();
        assertTrue(list instanceof AddressListAct);
        // The user starts with two addresses, 张三 and 李四.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("收货人: 李四", "收货人: 张三", "北京市北京市海淀区中关村大街2号")));

        driver.tap("新增收货地址");
        Activity detail = driver.follow();
        assertTrue(detail instanceof AddressDetailAct);
        driver.type("收货人姓名", "王五");
        // A 7-digit number fails the 11-digit check. Once the number is valid, the next check
        // shows up: the region is still missing.
        driver.type("手机号码", "1390000");
        driver.type("详细地址", "天府大道100号");
        driver.tap("保存");
        assertEquals("请输入有效的11位手机号码", ShadowToast.getTextOfLatestToast());
        driver.type("手机号码", "13900000003");
        driver.tap("保存");
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.txt_area).performClick();
        // Confirms the picker's preselected region, shown as 北京市 北京市 海淀区.
        driver.tap("确定");
        AppDriver.waitFor(() -> driver.shown().contains("北京市 北京市 海淀区"));
        driver.tap("保存");
        AppDriver.waitFor(detail::isFinishing);
        driver.settle();

        RecyclerView rows = list.findViewById(R.id.recycle_address);
        // The list shows the region without spaces, followed by the street, as in
        // 北京市北京市海淀区天府大道100号.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("收货人: 王五", "13900000003", "北京市北京市海淀区天府大道100号")));
        // The new address is the third row (index 2). A long press makes it the default, and the
        // default badge leaves row 1.
        rows.getChildAt(2).performLongClick();
        AppDriver.waitFor(() -> rows.getChildAt(2).findViewById(R.id.txt_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.txt_default).getVisibility());

        rows.getChildAt(2).findViewById(R.id.img_edit).performClick();
        Activity edit = driver.follow();
        assertTrue(edit instanceof AddressDetailAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王五", "北京市北京市海淀区")));
        driver.tap("删除");
        AppDriver.waitFor(edit::isFinishing);
        driver.settle();
        // Deleting brings the list back to its two starting rows.
        AppDriver.waitFor(() -> rows.getChildCount() == 2);
        assertFalse(driver.shown().contains("收货人: 王五"));
    }

    @Test
    public void orderGoesToTheAddressPickedFromTheList() {
        RecyclerView tips = main.findViewById(R.id.recycle_tip);
        // The home tip list has two entries; the first leads to a goods grid.
        AppDriver.waitFor(() -> tips.getChildCount() == 2);
        tips.getChildAt(0).performClick();
        driver.follow();
        GridView goods = driver.top().findViewById(com.telladex.module_purchase.R.id.gridview);
        AppDriver.waitFor(() -> goods.getChildCount() == 2);
        goods.getChildAt(0).findViewById(com.telladex.module_purchase.R.id.add_bt).performClick();
        driver.tap("下一步");
        Activity confirm = driver.follow();
        assertTrue(confirm instanceof OrderSecondActivity);
        // The confirm screen starts with the default address, 张三.
        AppDriver.waitFor(() -> driver.shown().contains("张三"));

        driver.tap("收货地址");
        Activity list = driver.follow();
        assertTrue(list instanceof AddressListAct);
        driver.tap("收货人: 李四");
        // Picking a row closes the list at once and carries that address back to the confirm
        // screen.
        assertTrue(list.isFinishing());
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("李四", "13700000001")));

        driver.tap("提交订单");
        AppDriver.waitFor(() -> driver.follow() instanceof OrderPayActivity);
        // The first stored order has 李四 as consignee, which shows that the picked address was
        // sent.
        assertEquals("李四", BackendServer.user("13800000001").getAsJsonArray("orders").get(0).getAsJsonObject().get("consignee").getAsString());
    }
}
