/*
 * Holds six strings for one record, such as addtime, nums and status.
 */
package com.telladex.module_my_profit.bean;

public class FeilvData {


    public String addtime;
    public String nums;
    public String note;
    public String status;
    public String msg;
    public String catename;
}
