/*
 * Pairs a string total count with a list of ShopChargData rows.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;

public class ShopCharBean {

    public String totalCount;
    public ArrayList<ShopChargData> list;
}
