package com.melneria.agentlibrary.entity.response;

import java.util.Map;

/** What the server knows of a machine SN. */
public class VerifyMachineNoRepModel extends PublicBaseRepModel {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
