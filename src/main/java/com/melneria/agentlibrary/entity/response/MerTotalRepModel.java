/*
 * Wraps a merchant's trade amount and count inside data, both kept as strings that start empty.
 * They must be parsed before any arithmetic, and data is null until set.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** Trade totals of a merchant. */
public class MerTotalRepModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String amount = "";
        private String count = "";

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
