/*
 * Wraps a FeilvData list behind a getter that returns the stored list itself, not a copy.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class FeilvRecordM {

    private List<FeilvData> list;

    public List<FeilvData> getList() {
        return list;
    }

    public void setList(List<FeilvData> list) {
        this.list = list;
    }


}
