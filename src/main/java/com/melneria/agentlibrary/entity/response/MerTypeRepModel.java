/*
 * Wraps a map from id to option text, and the map is null until setData is called.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.Map;

/** Options keyed by their id. */
public class MerTypeRepModel extends PublicBaseRepModel {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
