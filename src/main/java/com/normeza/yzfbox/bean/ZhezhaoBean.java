/*
 * Each of the six fields wraps one words string. Name-based mapping, such as Gson's default, fills
 * a field only when its name matches the source key exactly, so these identifiers must stay as
 * written.
 */
package com.normeza.yzfbox.bean;

// Field names match the keys of the business licence OCR result
public class ZhezhaoBean {

    public LegalPerson 法人;
    public Address 地址;
    public EstablishDate 成立日期;
    public Validity 有效期;
    public CreditCode 社会信用代码;
    public CompanyName 单位名称;

    public static class Address {
        public String words;
    }

    public static class EstablishDate {
        public String words;
    }

    public static class Validity {
        public String words;
    }

    public static class CreditCode {
        public String words;
    }

    public static class CompanyName {
        public String words;
    }

    public static class LegalPerson {
        public String words;
    }
}
