// Stand-in for the UMeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWXFileProvider(String authority) {
    }
}
