package com.normeza.yzfbox.bean;

// Field names match the keys of the ID card back-side OCR result
public class BackBean {

    /**
     * Field names are the result keys, so renaming one breaks the match.
     */
    public ExpiryDate 失效日期;
    public IssueDate 签发日期;

    public static class ExpiryDate {
        public String words;
    }

    public static class IssueDate {
        public String words;
    }
    public static class IssueAuthority {
        public String words;
    }
}
