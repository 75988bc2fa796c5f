/*
 * Pairs an ArrayList of ChildShopBean entries with two more string fields, favsum and usersum.
 */
package com.normeza.yzfbox.bean;

import java.util.ArrayList;

public class ChildShopListDa {
    public ArrayList<ChildShopBean> list;
    public String favsum;
    public String usersum;
}
