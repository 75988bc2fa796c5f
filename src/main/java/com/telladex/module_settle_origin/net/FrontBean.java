/*
 * Plain data holder with six public fields, each typed by a small nested class that wraps one
 * String in words; the fields start out null, so a reader must check a field before reading its
 * words.
 */
package com.telladex.module_settle_origin.net;

public class FrontBean {


    public 住址 住址;
    public 公民身份号码 公民身份号码;
    public 出生 出生;
    public 姓名 姓名;
    public 性别 性别;
    public 民族 民族;


   public  static class 性别{
        public String words;
    }
    public  static class 出生{
        public String words;
    }
    public  static class  公民身份号码{
        public String words;
    }
    public  static class  住址{
        public String words;
    }
    public  static class 民族{
        public String words;
    }
    public static class 姓名{
        public String words;
    }

}
