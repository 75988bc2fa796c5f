package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** A province, city or district with the places in it. */
public class CityJsonModel {
    private String name = "";
    private List<CityJsonModel> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityJsonModel> getChildren() {
        return children;
    }

    public void setChildren(List<CityJsonModel> children) {
        this.children = children;
    }
}
