/*
 * Response envelope with only string fields: code is text here, not an int as in BaseData, and
 * encryptData is kept as raw text, not a typed object.
 */
package com.normeza.yzfbox.bean;

public class BaseDataString {
    public String code;
    public String msg;
    public String companyNo;
    public String encryptData;
    public String service;
    public String nonceStr;
    public String signData;
}
