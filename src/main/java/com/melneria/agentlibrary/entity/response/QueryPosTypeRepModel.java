/*
 * Wraps a plain list of model names as strings, and the list is null until setData is called.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** Machine models. */
public class QueryPosTypeRepModel extends PublicBaseRepModel {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
