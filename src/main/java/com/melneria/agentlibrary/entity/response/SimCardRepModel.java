/*
 * Reuses SimCardModel.DataBean for each entry, so a card reads the same here as in a single
 * answer. The list is null until set.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** The SIM cards of a machine. */
public class SimCardRepModel extends PublicBaseRepModel {
    private List<SimCardModel.DataBean> data;

    public List<SimCardModel.DataBean> getData() {
        return data;
    }

    public void setData(List<SimCardModel.DataBean> data) {
        this.data = data;
    }
}
