/*
 * Wraps one product-detail record under the data field, on top of ResponseBean. DataBean is
 * Serializable, so the whole record can be passed between components. Nearly every value, prices
 * and counts included, is kept as a String, so any numeric use needs parsing by the caller. Among
 * the scalar fields, couponmoney is the only number.
 */
package com.telladex.tudou_shop.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsBean extends ResponseBean {
    public DataBean data;
    public static class DataBean implements Serializable {

        public String item_id;
        public String itemid;
        public String itemsale;
        public String item_url;
        public String x_id;
        public String title;
        public String itemtitle;
        public String short_title;
        public String tip;
        public String url;
        public String user_type;
        public String seller_id;
        public String itemprice;
        public String itemendprice;
        public String reserve_price;
        public String zk_final_price;
        public String nextmoney;
        public String itempic;
        public String item_description;
        public String category_id;
        public String category_name;
        public String cache_come;
        public String volume;
        public String tkmoney;
        public String tkmoneys;
        public String level_one_category_id;
        public String level_one_category_name;
        public String platformIdd;
        //淘口令
        public TKLBean tklBean;
        public String shoptype;
        public String commission_rate; //佣金比例
        /**
         * Wildcard lists, so element types are unchecked and readers must cast each element they
         * take out.
         */
        public List<?> coupon_id;
        public List<?> coupon_info;
        public String coupon_total_count;
        //剩余卷数
        public String coupon_remain_count;

        public String shop_dsr;//店铺评分

        public String jump_str;
        public String jump_int;
        public String jump_unit;
        public String pict_url;
        /**
         * Picture URL list. Like every reference field here, it stays null until it is assigned.
         */
        public List<String> small_images;
        public String real_post_fee;

        public String end_time;
        public String start_time;
        public String commission_type;

        public String white_image;
        public String shopname;
        public String tk_total_commi;
        public String tk_total_sales;
        public String shop_title;
        public String shopid;
        public String provcity;
        public String nick;
        public String include_dxjh;
        public String include_mkt;
        public String num_iid;
        public String favorites;
        public String info_dxjh;
        /**
         * A primitive double defaults to 0.0 rather than null when never set, so zero cannot be
         * told apart from a missing value.
         */
        public double couponmoney;

        /**
         * Raw image bytes kept with the record; through Serializable they travel with it, so a
         * large image enlarges any serialized copy.
         */
        public byte[] bitMap;
    }


}
