/*
 * Holds the top level of an industry tree, in which each entry can nest further MerTypeJsonModel
 * children.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** Industries with their trades. */
public class MerTypeDataRepModel extends PublicBaseRepModel {
    private List<MerTypeJsonModel> data;

    public List<MerTypeJsonModel> getData() {
        return data;
    }

    public void setData(List<MerTypeJsonModel> data) {
        this.data = data;
    }
}
