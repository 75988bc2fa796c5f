/*
 * Three nullable string fields: text, code and name.
 */
package com.normeza.yzfbox.bean;

public class CodeB {
    public String text;
    public String code;
    public String name;
}
