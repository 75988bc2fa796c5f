/*
 * Wraps one list of DoData items; the list starts null.
 */
package com.telladex.module_my_profit.bean;

import com.telladex.lib_net.DoData;

import java.util.ArrayList;

public class SerData {

    public ArrayList<DoData> list;
}
