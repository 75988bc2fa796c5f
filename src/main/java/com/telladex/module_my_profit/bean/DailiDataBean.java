/*
 * Maps string keys to DoData lists. The TreeMap iterates keys in String order, so "10" comes
 * before "9".
 */
package com.telladex.module_my_profit.bean;

import com.telladex.lib_net.DoData;

import java.util.ArrayList;
import java.util.TreeMap;

public class DailiDataBean {

    public TreeMap<String, ArrayList<DoData>> list;

}
