/*
 * Pairs a string-to-string shoptype map with a list of ProviceData trees.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopD {
    public HashMap<String, String> shoptype;
    public ArrayList<ProviceData> list;
}
