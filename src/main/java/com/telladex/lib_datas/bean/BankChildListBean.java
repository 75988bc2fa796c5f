/*
 * Maps a reply with a code, a message and a list of branch entries, each a name and a bank code.
 * Only bankCode has a setter, so it can be changed after parsing.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * Reply of Accmer/GetBankLink: the branches of one bank in one city; code "01" means found.
 */
public class BankChildListBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One branch; lName is read through getLName.
     */
    public static class DataBean {
        private String lName;
        private String bankCode;

        public String getLName() {
            return lName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }
    }
}
