/*
 * Holds six strings for one machine: the three of MachinesListModel (takeMachine, cardId and
 * machineId) plus isReturn98, terminalType and cashbackAmt. Neither class extends the other or has
 * a copy method, so the three shared fields are separate in each.
 */
package com.melneria.agentlibrary.entity.response;

/** A machine as it is sent: SN and SIM card. */
public class MachinesListString {
    private String isReturn98 = "";
    private String terminalType = "";
    /**
     * An amount held as a string with no parsing or check; it stays "" until set.
     */
    private String cashbackAmt = "";
    private String takeMachine = "";
    private String cardId = "";
    private String machineId = "";

    public String getIsReturn98() {
        return isReturn98;
    }

    public void setIsReturn98(String isReturn98) {
        this.isReturn98 = isReturn98;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getCashbackAmt() {
        return cashbackAmt;
    }

    public void setCashbackAmt(String cashbackAmt) {
        this.cashbackAmt = cashbackAmt;
    }

    public String getTakeMachine() {
        return takeMachine;
    }

    public void setTakeMachine(String takeMachine) {
        this.takeMachine = takeMachine;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }
}
