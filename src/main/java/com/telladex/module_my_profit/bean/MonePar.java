/*
 * Holds a list of ParamOne entries, the same shape as ParamData.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;

public class MonePar {


    public ArrayList<ParamOne> list;

}
