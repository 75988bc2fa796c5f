/*
 * One entry of TerminalFrozenRepModel's list: a machine id with its frozen amount and a message,
 * all strings that start empty. The amount stays text, so it must be parsed before any sum or
 * comparison.
 */
package com.melneria.agentlibrary.entity.response;

/** A machine whose deposit is frozen. */
public class TerminalFrozen {
    private String frozenMoney = "";
    private String msg = "";
    private String machineId = "";

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }
}
