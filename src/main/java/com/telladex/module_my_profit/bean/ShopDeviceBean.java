/*
 * Holds a shop_id and its list of device rows. Only the nested row type implements Serializable,
 * so a single row can be serialized on its own while the outer holder cannot. Every value in a row
 * is kept as text.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDeviceBean {

    public String shop_id;
    public List<ListBean> list;

    /**
     * Every field is a String, so Java serialization of a row needs nothing beyond String. Values
     * start null and stay unparsed text.
     */
    public  static class ListBean implements Serializable {

        public String signal_mod;
        public String shop_id;
        public String order_total;
        public String total_money;
        public String platform_id;
        public String charge_model;
        public String code_num;
        public String cname;
        public String sn;
        public String ccid;
        public String info;


        public String equipment_id;

        public String heart_datetime;
        public String heart_time;
        public String rent_able;
        public String back_able;
        public String rent_err;
        public String battery_sharp;
        public String today_no;
        public String day1_not_battery_count;
        public String day7_not_battery_count;
        public String id;
        public String d7_no;
        public String type;
        public String addtime;
        public String wx_total;
        public String status;
        public String day_money;
        public String month_money;
        public String showchart;

        public String uptime;
        public String on_line;

        public String ali_total;

    }
}
