package com.telladex.lib_datas.bean;

/**
 * Earnings summary of Profit/GetProfit.
 */
public class MyProfitDataBean {
    public DataBean data;

    public static class DataBean {
        public String mearnings;
        public String IncomeToday;
        public String IncomeYester;
    }
}
