/*
 * Maps a reply with a status flag, a public msg and a data object listing orders. Each row extends
 * OrderBeans and reads order_sn, order_amount, add_time, consignee and url from it. Each row also
 * adds its own order_status and pay_status strings.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * One page of the order history; a row is an order the pay screen can take.
 */
public class HistoryOrderBean {
    private boolean status;
    /**
     * Public, so callers read msg directly; there is no getter.
     */
    public String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * These getters return fields inherited from OrderBeans, so those fields must be visible
         * to this subclass.
         */
        public static class ListBean extends OrderBeans {
            private String order_status;
            private String pay_status;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getUrl() {
                return url;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getPay_status() {
                return pay_status;
            }
        }
    }
}
