/*
 * One node of a recursive tree: name and mcc start empty, and children holds more nodes of the
 * same type.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** An industry, or a trade in it with its mcc. */
public class MerTypeJsonModel {
    private String name = "";
    private String mcc = "";
    /**
     * Starts null, so code that walks the tree has to treat a null list as a leaf.
     */
    private List<MerTypeJsonModel> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public List<MerTypeJsonModel> getChildren() {
        return children;
    }

    public void setChildren(List<MerTypeJsonModel> children) {
        this.children = children;
    }
}
