/*
 * Implements Serializable, so a whole entry can go through Java serialization as one object; every
 * field is a nullable string.
 */
package com.normeza.yzfbox.bean;

import java.io.Serializable;

public class BoxListData implements Serializable {

    public String number;
    public String name;
    public String shop;
    public String merchant;
    public String remark;
    public String Issound;
    public String icon;
    public String addtime;
    public String fixedamount;
    public String vifmsg;
}
