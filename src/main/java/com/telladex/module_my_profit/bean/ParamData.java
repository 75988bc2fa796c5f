/*
 * Holds a list of ParamOne entries, the same shape as MonePar.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;

public class ParamData {


    public ArrayList<ParamOne> list;

}
