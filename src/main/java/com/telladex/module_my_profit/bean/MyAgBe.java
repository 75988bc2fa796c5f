/*
 * Holds a list of MyAg entries and nothing else.
 */
package com.telladex.module_my_profit.bean;

import java.util.ArrayList;

public class MyAgBe {


    public ArrayList<MyAg> list;
}
