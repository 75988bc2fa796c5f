package com.telladex.lib_datas.bean;

/**
 * An item a picker can list by its shown text.
 */
public abstract class AbstractPickerBean {

    public abstract String showContent();
}
