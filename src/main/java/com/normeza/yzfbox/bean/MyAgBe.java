/*
 * Wraps an ArrayList of MyAg records; the list itself is null until assigned.
 */
package com.normeza.yzfbox.bean;

import java.util.ArrayList;

public class MyAgBe {
    public ArrayList<MyAg> list;
}
