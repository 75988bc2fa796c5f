package com.telladex.lib_datas.bean;

/**
 * A search condition that a single picker offers (module_my_profit's PickersUtil); its callers
 * read none of its fields.
 */
public class SearchCondition {
}
