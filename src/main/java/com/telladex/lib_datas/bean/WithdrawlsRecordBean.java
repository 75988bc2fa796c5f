/*
 * Unlike beans that nest an object under data, here data is itself the list of records. Each
 * DataBean is one withdrawal with bank details, addtime, amount, inamount and e_balance, all
 * strings.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * One page of withdrawal records (Profit/Cashflow).
 */
public class WithdrawlsRecordBean {
    /**
     * getData() hands back this list itself, so a caller that modifies it changes the bean's
     * contents.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Seven strings with getters and no setters. Nothing here assigns them, so each getter
         * returns null until the object is filled from outside.
         */
        private String bankcard, bankuser, bankno, addtime, amount, inamount, e_balance;

        public String getBankcard() {
            return bankcard;
        }

        public String getBankuser() {
            return bankuser;
        }

        public String getBankno() {
            return bankno;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getInamount() {
            return inamount;
        }

        public String getE_balance() {
            return e_balance;
        }
    }
}
