/*
 * Same shape as ChildShopListDa, but its list holds ShopBeans entries.
 */
package com.normeza.yzfbox.bean;

import java.util.ArrayList;

public class ShopListDa {
    public ArrayList<ShopBeans> list;
    public String favsum;
    public String usersum;
}
