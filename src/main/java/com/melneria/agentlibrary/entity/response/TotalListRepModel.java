/*
 * Holds a series of period and amount pairs, both as strings, in the order they were set. Each
 * DataBean starts with empty strings, while the list is null until setData, so an empty list and a
 * missing one read differently.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;
import java.util.List;

/** Trade totals by period. */
public class TotalListRepModel extends PublicBaseRepModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String period = "";
        private String amount = "";

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
