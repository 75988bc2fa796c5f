/*
 * Carries a single imgid string, null until assigned.
 */
package com.normeza.yzfbox.bean;

public class ImgId {
    public String imgid;
}
