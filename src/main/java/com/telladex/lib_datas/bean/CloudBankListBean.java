/*
 * Maps a reply with one list of bank entries, each with the strings bankname, bankcode and pinyin.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

public class CloudBankListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Also the parent of BankListBean, so both types share these three fields.
     */
    public static class ListBean {
        private String bankname;
        private String bankcode;
        private String pinyin;

        public String getBankname() {
            return bankname;
        }

        public String getBankcode() {
            return bankcode;
        }

        public String getPinyin() {
            return pinyin;
        }
    }
}
