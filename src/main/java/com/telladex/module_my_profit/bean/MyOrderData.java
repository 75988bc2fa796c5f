/*
 * Holds a list of OrdersBean entries taken from OrderListBean.
 */
package com.telladex.module_my_profit.bean;

import com.telladex.tudou_shop.bean.OrderListBean;

import java.util.List;

public class MyOrderData {


    public List<OrderListBean.OrdersBean> list;
}
