package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * Notices shown at the top of the profit screen (Notice/GetMsg).
 */
public class MyProfitHeadMsgBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
