/*
 * Read-only holder with getters only; nothing here sets the fields, so each getter returns null
 * until something fills them, and callers must check code and data for null before use.
 */
package com.telladex.module_my_profit.bean;

/**
 * Version check reply: code "01" means a newer version can be downloaded.
 */
public class VersionUpdateBean2 {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nowver;
        private String download;
        private String tip;

        public String getNowver() {
            return nowver;
        }

        public String getDownload() {
            return download;
        }

        public String getTip() {
            return tip;
        }
    }
}
