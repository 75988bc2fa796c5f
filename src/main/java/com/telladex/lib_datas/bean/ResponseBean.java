/*
 * Adds nothing to BaseBean; five Parcelable beans in this package extend it.
 */
package com.telladex.lib_datas.bean;

public class ResponseBean extends BaseBean {

    public ResponseBean() {}
}
