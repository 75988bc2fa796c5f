/*
 * Holds a total string and a list of DoData entries.
 */
package com.telladex.module_my_profit.bean;

import com.telladex.lib_net.DoData;

import java.util.ArrayList;

public class ChargssData {


    public String total;
    public ArrayList<DoData> list;
}
