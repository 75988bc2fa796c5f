/*
 * Holds a list of DaikuaiData entries and nothing else.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;

public class DaiKuanBean {
    public ArrayList<DaikuaiData> list;
}
