/*
 * Pairs an item id with a platform string through plain getters and setters, with no checks; both
 * stay null until set.
 */
package com.telladex.tudou_shop.bean;

public class JdBean {
    private String item_id;
    private String platform;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
