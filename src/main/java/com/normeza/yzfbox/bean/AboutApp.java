/*
 * Plain holder of five public string fields about the app, each null until assigned.
 */
package com.normeza.yzfbox.bean;

public class AboutApp {
    public String version;
    public String tip;
    public String agreement;
    public String privacy;
    public String link;
}
