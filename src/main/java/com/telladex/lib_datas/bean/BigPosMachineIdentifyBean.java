/*
 * Declares an empty class with no fields or methods and no superclass besides Object.
 */
package com.telladex.lib_datas.bean;

public class BigPosMachineIdentifyBean {
}
