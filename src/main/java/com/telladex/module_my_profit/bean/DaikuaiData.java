/*
 * Holds ten string fields for one entry. It is Serializable, so an entry can be passed whole
 * through Java serialization.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;

public class DaikuaiData implements Serializable {


    public String swid;
    public String cn;
    public String daily;
    public String expectAmount;
    public String note;
    public String status;
    public String vstatus;
    public String vtime;
    public String addtime;
    public String color;

}
