/*
 * Declares a subclass of ResponseBean that adds no fields or methods.
 */
package com.telladex.lib_datas.bean;

public class CopyBean extends ResponseBean {
}
