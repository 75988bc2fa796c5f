/*
 * Keeps about and sqlink behind accessors and exposes a public text field.
 */
package com.telladex.tudou_shop.bean;

public class OtherData {
    private String about;
    private String sqlink;

    public String getSqlink() {
        return sqlink;
    }

    public void setSqlink(String sqlink) {
        this.sqlink = sqlink;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Unlike about and sqlink, text is public and has no accessor.
     */
    public String   text;
}
