/*
 * Each field wraps one words string. Mapping by field name, as Gson does by default, fills a field
 * only when its name matches the source key exactly, so renaming a field leaves it null.
 */
package com.normeza.yzfbox.bean;

// Field names match the keys of the ID card front-side OCR result
public class FrontBean {

    public Address 住址;
    public Gender 性别;
    public Birth 出生;
    public Name 姓名;
    public IdNumber 公民身份号码;
    public Ethnicity 民族;

    public static class Address {
        public String words;
    }

    public static class Gender {
        public String words;
    }

    public static class Birth {
        public String words;
    }

    public static class Name {
        public String words;
    }

    public static class IdNumber {
        public String words;
    }

    public static class Ethnicity {
        public String words;
    }
}
