/*
 * Holds an earnings summary under data as six public string amounts, some also reachable through
 * getters. The amounts stay text, so any arithmetic on them needs parsing first.
 */
package com.telladex.lib_datas.bean;

/**
 * Earnings summary of Profit/GetProfit.
 */
public class MyProfitDataBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String mearnings;
        /**
         * IncomeToday and IncomeYester have no getters, so callers read these public fields
         * directly.
         */
        public String IncomeToday;
        public String IncomeYester;
        public String mtotal;
        public String nopresent;
        public String dearnings;

        public String getMearnings() {
            return mearnings;
        }

        public String getMtotal() {
            return mtotal;
        }

        public String getNopresent() {
            return nopresent;
        }

        public String getDearnings() {
            return dearnings;
        }
    }
}
