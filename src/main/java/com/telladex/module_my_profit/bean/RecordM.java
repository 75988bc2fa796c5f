/*
 * Wraps a list of record entries behind getter and setter pairs. Each entry carries nine string
 * fields, from note to touser, stored exactly as passed in. No accessor parses, trims or validates
 * anything, so numeric-looking values such as msum stay text.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class RecordM {

    /**
     * Null until setList is called. getList returns this same reference, so a caller that modifies
     * the returned list changes this object's contents.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Entry type: every field starts null, and every accessor is a plain read or write, so values
     * come back verbatim, including null.
     */
    public static class ListBean {

        private String note;
        private String status;
        private String cnstatus;
        private String dbtime;
        private String cndbtype;
        private String msum;
        private String catename;
        private String comeuser;
        private String touser;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCnstatus() {
            return cnstatus;
        }

        public void setCnstatus(String cnstatus) {
            this.cnstatus = cnstatus;
        }

        public String getDbtime() {
            return dbtime;
        }

        public void setDbtime(String dbtime) {
            this.dbtime = dbtime;
        }

        public String getCndbtype() {
            return cndbtype;
        }

        public void setCndbtype(String cndbtype) {
            this.cndbtype = cndbtype;
        }

        /**
         * Returned as text. Callers must parse it themselves and handle null or non-numeric
         * values.
         */
        public String getMsum() {
            return msum;
        }

        public void setMsum(String msum) {
            this.msum = msum;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getComeuser() {
            return comeuser;
        }

        public void setComeuser(String comeuser) {
            this.comeuser = comeuser;
        }

        public String getTouser() {
            return touser;
        }

        public void setTouser(String touser) {
            this.touser = touser;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
