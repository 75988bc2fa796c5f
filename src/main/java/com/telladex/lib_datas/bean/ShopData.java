package com.telladex.lib_datas.bean;

/**
 * One good on sale, with the quantity the user has chosen.
 */
public class ShopData {
    public String goods_id;
    public String goods_img;
    public String goods_thumb;
    public String goods_name;
    public String goods_desc;
    public Float shop_price;
    public int shop_integral;
    public String type;
    public String val;
    public int buyNumber;

    public void addBuyNumber() {
        buyNumber++;
    }

    public void reduceBuyNumber() {
        buyNumber--;
    }
}
