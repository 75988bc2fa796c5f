/*
 * Holds a list of ListBean records behind a getter and setter; each record keeps nine private
 * strings reachable only through matching accessors. No accessor copies, parses or checks
 * anything, so any unset value reads back as null.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class RecordM {
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so changes made to the returned list change this
     * object's contents, and the result is null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying; any later change the caller makes through its own
     * reference shows up here too.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so records can be created without an enclosing RecordM instance.
     */
    public static class ListBean {
        private String status;
        private String cnstatus;
        /**
         * dbtime is a raw string; no date parsing or format check happens here.
         */
        private String dbtime;
        private String cndbtype;
        /**
         * msum is kept as text, so arithmetic needs parsing first, and parsing fails on null or
         * non-numeric values.
         */
        private String msum;
        private String catename;
        private String comeuser;
        private String touser;
        private String note;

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
