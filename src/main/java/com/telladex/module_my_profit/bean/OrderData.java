/*
 * Holds a list of OrderBeans and nothing else.
 */
package com.telladex.module_my_profit.bean;

import com.telladex.lib_datas.bean.OrderBeans;

import java.util.List;

public class OrderData {

    public List<OrderBeans> list;
}
