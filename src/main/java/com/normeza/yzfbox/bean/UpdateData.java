/*
 * Groups two nested records, upver and adv, made almost entirely of strings. advid is the one
 * boxed Integer, so a missing value stays null rather than 0, and unboxing it into an int then
 * throws NullPointerException.
 */
package com.normeza.yzfbox.bean;

public class UpdateData {

    public UpverBean upver;
    public AdvBean adv;

    public static class UpverBean {
        public String isupdate;
        public String imgurl;
        public String upurl;
        public String version;
    }

    public static class AdvBean {
        public String dev;
        public String stime;
        public String val;
        public Integer advid;
        public String img;
        public String title;
        public String openby;
        public String runtime;
        public String etime;
        public String type;
        public String status;
    }

}
