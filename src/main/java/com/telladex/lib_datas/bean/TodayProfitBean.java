/*
 * Holds a page of earning transactions plus four period totals under data. Each ListBean is one
 * transaction with amount, info, time, mername, income, typeval and url. Every value, totals
 * included, is a String.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * One page of earning transactions with the period's totals (Transaction/GetOrderNew).
 */
public class TodayProfitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * inamount, amount, machinesum and total are text. Joining two of them with + concatenates
         * rather than adds, e.g. "1.5" + "2" gives "1.52", so parse them before summing.
         */
        private String inamount, amount, machinesum, total;

        public List<ListBean> getList() {
            return list;
        }

        public String getInamount() {
            return inamount;
        }

        public String getAmount() {
            return amount;
        }

        public String getMachinesum() {
            return machinesum;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Rows keep the list's order. transtime is a string, so sorting by it compares text, not
         * time.
         */
        public static class ListBean {
            /**
             * Seven private strings share one declaration, each with its own getter and no setter.
             */
            private String transamount, info, transtime, mername, income, typeval, url;

            public String getTransamount() {
                return transamount;
            }

            public String getInfo() {
                return info;
            }

            public String getTranstime() {
                return transtime;
            }

            public String getMername() {
                return mername;
            }

            public String getIncome() {
                return income;
            }

            public String getTypeval() {
                return typeval;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
