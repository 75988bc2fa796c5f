/*
 * Carries a message plus the newly created order. The order is held in a field named list, which
 * is a single DataBean rather than a collection.
 */
package com.telladex.lib_datas.bean;

import java.io.Serializable;

/**
 * Reply of Corder/present: the order just created, in list.
 */
public class OrderInfoBean {
    private String msg;
    /**
     * Despite its name, list holds one DataBean, so callers read its fields directly instead of
     * iterating.
     */
    public DataBean list;

    public String getMsg() {
        return msg;
    }

    /**
     * Serializable lets the order be passed in an Intent extra or Bundle to the next screen.
     */
    public static class DataBean implements Serializable {
        private String order_sn;
        private String order_amount;
        private String goods_amount;
        private String shipping_fee;
        private String discount;
        /**
         * add_time, goods_integral and endpay are public and have no getters. goods_integral is an
         * int that starts at 0.
         */
        public String add_time;
        public int goods_integral;
        public String endpay;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
