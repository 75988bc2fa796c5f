/*
 * Plain strings plus callback, a Gson JsonObject whose contents stay untyped until read key by
 * key.
 */
package com.normeza.yzfbox.bean;

import com.google.gson.JsonObject;

public class OpenStatBean {

    public JsonObject callback;
    public String cnstatus;
    public String h2;
    public String shopname;
    public String icon;
    public String payment;
    public String h1;
}
