package com.melneria.agentlibrary.entity;

import java.io.Serializable;

/** One option of a picker: the name shown and the id sent. */
public class TypeBean implements Serializable {
    private String name = "";
    private String id = "";

    public TypeBean() {
    }

    public TypeBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
