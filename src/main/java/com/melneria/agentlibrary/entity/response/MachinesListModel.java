/*
 * Holds three strings for one machine, takeMachine, cardId and machineId, each starting empty.
 * MachinesListString carries the same three plus isReturn98, terminalType and cashbackAmt.
 */
package com.melneria.agentlibrary.entity.response;

/** A machine as the old flow sends it. */
public class MachinesListModel {
    private String takeMachine = "";
    private String cardId = "";
    private String machineId = "";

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
