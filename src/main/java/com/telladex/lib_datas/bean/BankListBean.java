/*
 * Reuses the bank entry fields of CloudBankListBean.ListBean under its own type name.
 */
package com.telladex.lib_datas.bean;

public class BankListBean extends CloudBankListBean.ListBean {
}
