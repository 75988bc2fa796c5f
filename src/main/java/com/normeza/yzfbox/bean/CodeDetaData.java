/*
 * Flat holder of six nullable string fields, with amounts kept as text.
 */
package com.normeza.yzfbox.bean;

public class CodeDetaData {

    public String name;
    public String fixedamount;
    public String qr;
    public String Unlock;
    public String number;
    public String remark;
}
