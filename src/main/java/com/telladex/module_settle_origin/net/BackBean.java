/*
 * Plain data holder: two public fields, each typed by a nested class that wraps one String in
 * words.
 */
package com.telladex.module_settle_origin.net;

public class BackBean {


    public 失效日期 失效日期;
    public 签发日期 签发日期;


   public static class 签发日期{
        public String words;
    }
    public static class 签发机关{
        public String words;
    }
    public static class  失效日期{
        public String words;
    }



}
