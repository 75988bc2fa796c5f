/*
 * Holds a list of msg strings with type and tpl; it is Serializable.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;
import java.util.List;

public class EarnTop implements Serializable {

    public List<String> msg;
    public String type;
    public String tpl;
}
