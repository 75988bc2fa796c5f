/*
 * A plain pair of fee name and fee amount, both strings that start empty; no amount is parsed or
 * checked here.
 */
package com.melneria.agentlibrary.entity.response;

/** A fee collected on binding. */
public class CollectFeeContent {
    private String feeName = "";
    private String feeAmount = "";

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }
}
