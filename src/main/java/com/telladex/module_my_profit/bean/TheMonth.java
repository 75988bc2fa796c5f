/*
 * Holds a code and msg plus a list of DataBean rows, all reached only through getters and setters.
 * Every value, including totals and counts, is stored as a String with no parsing, so summing or
 * ordering rows needs conversion by the caller.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class TheMonth {

    private String code;
    private String msg;
    /**
     * Null until setData runs. getData hands back the stored reference, so edits made through it
     * change this object.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row per category. Fields start null, and each setter stores its argument unchanged,
     * including null.
     */
    public static class DataBean {

        private String catetype;
        private String catename;
        private String total_jy;
        private String total_sy;
        private String count_mno;
        private String total_sy_today;
        private String listorder;

        /**
         * listorder is text, so comparing it as a string puts "10" before "9"; parse it before
         * ordering numerically.
         */
        public String getListorder() {
            return listorder;
        }

        public void setListorder(String listorder) {
            this.listorder = listorder;
        }

        public String getCatetype() {
            return catetype;
        }

        public void setCatetype(String catetype) {
            this.catetype = catetype;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getTotal_jy() {
            return total_jy;
        }

        public void setTotal_jy(String total_jy) {
            this.total_jy = total_jy;
        }

        public String getTotal_sy() {
            return total_sy;
        }

        public void setTotal_sy(String total_sy) {
            this.total_sy = total_sy;
        }

        public String getCount_mno() {
            return count_mno;
        }

        public void setCount_mno(String count_mno) {
            this.count_mno = count_mno;
        }

        public String getTotal_sy_today() {
            return total_sy_today;
        }

        public void setTotal_sy_today(String total_sy_today) {
            this.total_sy_today = total_sy_today;
        }
    }
}
