/*
 * A Gson bean for a splash response, holding a login flag, one DoData item, a list of DoData items
 * and version data, each filled by field name.
 */
package com.telladex.lib_net;

import java.util.ArrayList;

public class SplashData {
    public String IsLogin;
    public DoData adv;
    public ArrayList<DoData> alerts;
    public VersionBean version;

    public static class VersionBean {
        public String isupdate;
        public String upurl;
        public String imgurl;
    }
}
