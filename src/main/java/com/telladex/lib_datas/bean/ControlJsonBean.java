/*
 * An empty class with no fields or methods, so nothing is kept after parsing.
 */
package com.telladex.lib_datas.bean;

public class ControlJsonBean {
}
