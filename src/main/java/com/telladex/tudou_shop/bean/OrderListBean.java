/*
 * Holds a typed list of orders on top of ResponseBean. Each OrdersBean describes one order: order
 * and item ids, paid time, item image and title, money amounts, tip, cause and notes, status
 * texts, platform and shop type. Every field is a String, so amounts and times have to be parsed
 * before arithmetic or comparison.
 */
package com.telladex.tudou_shop.bean;

import java.util.List;

public class OrderListBean extends ResponseBean {
    public String type;
    public List<OrdersBean> orders;

    public static class OrdersBean {

        public String orderid;
        public String item_id;
        public String paid_time;
        public String item_img;
        public String item_title;
        public String tkmoney;
        public String goinfo;
        public String total_price;
        public String cause;
        public String tip;
        //预估收益
        public String zuancn;
        public String cnstatus;
        public String mnote;
        public String platform;
        public String shoptype;
        public String status;
    }
}
