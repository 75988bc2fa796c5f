package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** The frozen deposits of the machines to bind. */
public class TerminalFrozenRepModel extends PublicBaseRepModel {
    private List<TerminalFrozen> data;

    public List<TerminalFrozen> getData() {
        return data;
    }

    public void setData(List<TerminalFrozen> data) {
        this.data = data;
    }
}
