/*
 * Holds a shop_id and one DataBean of price, time and limit values.
 */
package com.telladex.module_my_profit.bean;

public class ChargJifenBean {

    public String shop_id;

    public DataBean data;


    /**
     * The money and time fields are boxed Double and Integer, so each is null when absent, and
     * unboxing it then throws.
     */
    public static class DataBean {
        public Double money;
        public String credit_score_flag;
        public Double unit_price;
        public Integer free_time;
        public Double day_top_money;
        public Double total_top_money;
        public String update_time;
        public String type;
        public Integer unit_time;
        public String credit_score;
        public String info;
    }
}
