/*
 * A serializable data bean that Gson fills from server JSON by matching field names.
 */
package com.telladex.lib_net;

import com.google.gson.annotations.SerializedName;

public class DoData implements java.io.Serializable {
    public String type;
    public String val;
    public String openby;
    public String title;
    public String imgsrc;
    public String shareid;
    public String head_title;
    /**
     * The JSON key do is a Java keyword, so the field is named doX and mapped back to do by the
     * annotation.
     */
    @SerializedName("do")
    public String doX;

    public void setType(String type) {
        this.type = type;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getShareid() {
        return shareid;
    }
}
