/*
 * Groups a tip with four lists: FeeBean rows, LinkBean title and url pairs, and two plain string
 * lists. Each list is null, not empty, until assigned.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class FeilvBe {
    public String tip;

    public List<FeeBean> fee;

    public List<LinkBean> link;
    public List<String> sfee;
    public List<String> codefee;

    public static class FeeBean {
        public String name;
        public String nfee;
        public String payway;
        public String fee;
    }

    public static class LinkBean {
        public String title;
        public String url;
    }
}
