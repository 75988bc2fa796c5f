/*
 * Shows the order confirmation screen for goods picked on the purchase grid, then creates the
 * order on the server. The chosen items arrive as the sticky EventCode.ORDER payload, which fills
 * datas and the read-only list. The receiving address comes from the server's address list, or
 * from an EventCode.ADDRESS event. showAddress stores the chosen address in bean and shows it. On
 * commit, the code checks that an address and items are present, sends the totals, goods JSON and
 * address id to UserApi.createOrder, and opens OrderPayActivity with the returned list.
 */
package com.telladex.module_purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.OrderAddressBean;
import com.telladex.lib_datas.bean.OrderInfoBean;
import com.telladex.lib_datas.bean.ShopData;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.public_api.AddrHelper;
import com.telladex.module_purchase.R;
import com.telladex.module_purchase.adapter.OrderSecondAdapter;
import com.telladex.module_purchase.net.UserApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import com.solrevex.lib_cloudbase.event.EventCode;

/**
 * 商品清单
 * <p>
 * <p>
 * //oncreate 获得地址-显示地址
 * //init list
 * //选择按钮
 * //创建订单按钮
 */
public class OrderSecondActivity extends UIActivity {


    /**
     * Chosen items delivered by the sticky event EventCode.ORDER. This stays null until that event
     * arrives, and commit refuses to proceed while it is null.
     */
    protected ArrayList<ShopData> datas;

    private TextView reciveName;
    private TextView reciveAddress;
    private TextView recivePhone;
    private ListView orderList;
    private CommonListItemView selectAddress;
    protected OrderSecondAdapter orderSecondAdapter;
    /**
     * Address the order is sent to. It is set only by showAddress, and commit refuses to go on
     * while it is null.
     */
    private OrderAddressBean.ListBean bean;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_order_list_title;
    }

    @Override
    protected void receiveEvent(Event event) {

        // EventCode.ADDRESS must carry an OrderAddressBean.ListBean. Any other payload type fails the
        // cast. The delivered address replaces the one loaded from the network.
        if (event.getCode() == EventCode.ADDRESS) {
            OrderAddressBean.ListBean addressBean = (OrderAddressBean.ListBean) event.getData();
            showAddress(addressBean);
        }
    }

    /**
     * Region text is built from the province, city and district codes and joined to the street
     * detail with one space. Storing the bean here keeps the shown address and the submitted
     * address_id in step.
     */
    private void showAddress(OrderAddressBean.ListBean addressBean) {
        bean = addressBean;
        reciveName.setText(addressBean.getConsignee());
        String addr = AddrHelper.getAddrStrByCode(addressBean.province, addressBean.city, addressBean.district);
        reciveAddress.setText(addr + " " + addressBean.getAddress());
        recivePhone.setText(addressBean.getMobile());
    }

    @Override
    protected void receiveStickyEvent(Event event) {

        // The list is the same ArrayList instance posted by PurchaseMachineActivity, holding only
        // items with buyNumber > 0. The adapter is built here rather than in initView because the
        // data exists only once the event arrives, and orderList must already be found.
        if (event.getCode() == EventCode.ORDER) {
            datas = (ArrayList<ShopData>) event.getData();
            orderSecondAdapter = new OrderSecondAdapter(datas);
            orderList.setAdapter(orderSecondAdapter);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_purchase_activity_machine_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        orderList = findViewById(R.id.order_listview);
        selectAddress = findViewById(R.id.select_add);
        reciveName = findViewById(R.id.recive_name);
        reciveAddress = findViewById(R.id.addr_tv);
        recivePhone = findViewById(R.id.phone);
        initListView();
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

        // Only the address is fetched here; the goods come from the sticky event, not the network.
        getDatasFromNet();
    }

    /**
     * 获取地址
     */
    private void getDatasFromNet() {

        UserApi.getAddressList(new CloudCallBack<OrderAddressBean>() {
            @Override
            public void onSuccess(OrderAddressBean data) {
                // An empty or missing list leaves the name blank and bean null, so commit shows
                // the choose-address toast.
                if (data.getList() == null || data.getList().size() == 0) {
                    return;
                }
                // The first entry whose isdefault is "1" wins. With no default, the first entry is
                // used, e.g. [A "0", B "1"] shows B and [A "0", B "0"] shows A.
                for (OrderAddressBean.ListBean bean : data.getList()) {
                    if (bean.getIsdefault().equals("1")) {
                        showAddress(bean);
                        return;
                    }
                }
                showAddress(data.getList().get(0));
            }
        });
    }

    private void initListView() {


    }

    @Override
    protected void setListener() {
        findViewById(R.id.commit_order).setOnClickListener(this);
        findViewById(R.id.select_add).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.commit_order) {
            // Both checks are needed because bean is only set through showAddress; a blank name on
            // its own would not prove an address was chosen.
            if (TextUtils.isEmpty(reciveName.getText()) || bean == null) {
                ToastUtil.showToast("请选择收货地址");
                return;
            }
            if (datas == null) {
                ToastUtil.showToast("订单出现错误,请返回重新操作");
                return;
            }
            sendOrderInfoToServer();


        } else if (v.getId() == R.id.select_add) {
            // Opens the address manager through an action string rather than a class, with
            // choose=false. A new address reaching this screen is handled by receiveEvent.
            Intent intent = new Intent();
            intent.putExtra("choose", false);
            intent.setAction(JumpConstant.GET_ACTIVITY_ADDRESS_MANAGE());
            startActivity(intent);
        }
    }

    private void sendOrderInfoToServer() {
        // Order type is "2" when this screen was opened with the score extra (points purchase) and
        // "1" otherwise. This matches the plat values used on the purchase grid.
        UserApi.createOrder(getIntent().hasExtra("score") ? "2" : "1", bean.getAddress_id(), getGoodMoney(), allScore(), goodparam(), new CloudCallBack<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean data) {

                // A null list is treated as failure and the server's message is shown. Otherwise
                // the list goes to the pay screen under the extra "bean".
                if (data.list == null) {
                    ToastUtil.showToast(data.getMsg());
                } else {
                    startActivity(new Intent(OrderSecondActivity.this, OrderPayActivity.class).putExtra("bean", data.list));
                }

            }
        });
    }

    /**
     * Sum of unit price times quantity, e.g. 99.5×2 + 10×1 gives "209.0" (decimal text keeps the
     * ".0").
     */
    private String getGoodMoney() {
        BigDecimal sum = BigDecimal.ZERO;
        for (ShopData data : datas) {
            // Going through String.valueOf keeps the float's short decimal text, e.g. 0.1f becomes
            // 0.1 instead of the long binary expansion new BigDecimal(0.1f) would give.
            sum = sum.add(new BigDecimal(String.valueOf(data.shop_price)).multiply(BigDecimal.valueOf(data.buyNumber)));
        }


        return sum.toPlainString();
    }

    /**
     * Builds the goods payload, e.g. two of goods 7 gives [{"goods_id":7,"goods_number":2}] (id
     * shown as its own JSON type).
     */
    private String goodparam() {
        JsonArray array = new JsonArray();
        for (ShopData data : datas) {
            JsonObject object = new JsonObject();
            object.addProperty("goods_id", data.goods_id);
            object.addProperty("goods_number", data.buyNumber);
            array.add(object);
        }

        return array.toString();
    }

    /**
     * Points total as float text, e.g. 30 points × 2 plus 5 × 1 gives "65.0". Unlike getGoodMoney,
     * this uses float arithmetic.
     */
    private String allScore() {
        Float sum = 0f;
        for (int i = 0; i < datas.size(); i++) {
            sum += datas.get(i).shop_integral * datas.get(i).buyNumber;
        }
        return sum + "";
    }

    private Float getPrice(int i) {
        return datas.get(i).shop_price;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes this screen take part in event delivery, which receiveEvent and
        // receiveStickyEvent rely on.
        return true;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }
}
