/*
 * Holds one machine entry as five *Text fields, each matched with a *Value field, plus the flags
 * isReturn98, isZCMachine and isCashbackMachine and the amount frozenAmt. All fourteen are strings
 * that start empty. No method links a text to its value, so whoever fills the entry must set both
 * halves of each pair. Being Serializable with only String fields, the entry can be saved or
 * passed whole.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** One machine row: its labels and what was typed, scanned or picked. */
public class MachineInfoBean implements Serializable {
    /**
     * The pairs are carryNetText with carryValue, machineNoText with machineValue, simNoText with
     * simValue, returnMoneyText with returnMoneyValue, and machineTypeText with machineTypeValue.
     */
    private String carryNetText = "";
    private String machineNoText = "";
    private String simNoText = "";
    private String returnMoneyText = "";
    private String machineTypeText = "";
    private String carryValue = "";
    /**
     * The flag is kept as a string, not a boolean, and the class sets no allowed values, so ""
     * means only that it was never set.
     */
    private String isReturn98 = "";
    private String machineTypeValue = "";
    private String isZCMachine = "";
    private String returnMoneyValue = "";
    private String simValue = "";
    private String machineValue = "";
    private String isCashbackMachine = "";
    /**
     * Amount kept as a string with no number check; a caller doing arithmetic must parse it and
     * handle "" first.
     */
    private String frozenAmt = "";

    public String getCarryNetText() {
        return carryNetText;
    }

    public void setCarryNetText(String carryNetText) {
        this.carryNetText = carryNetText;
    }

    public String getMachineNoText() {
        return machineNoText;
    }

    public void setMachineNoText(String machineNoText) {
        this.machineNoText = machineNoText;
    }

    public String getSimNoText() {
        return simNoText;
    }

    public void setSimNoText(String simNoText) {
        this.simNoText = simNoText;
    }

    public String getReturnMoneyText() {
        return returnMoneyText;
    }

    public void setReturnMoneyText(String returnMoneyText) {
        this.returnMoneyText = returnMoneyText;
    }

    public String getMachineTypeText() {
        return machineTypeText;
    }

    public void setMachineTypeText(String machineTypeText) {
        this.machineTypeText = machineTypeText;
    }

    public String getCarryValue() {
        return carryValue;
    }

    public void setCarryValue(String carryValue) {
        this.carryValue = carryValue;
    }

    public String getIsReturn98() {
        return isReturn98;
    }

    public void setIsReturn98(String isReturn98) {
        this.isReturn98 = isReturn98;
    }

    public String getMachineTypeValue() {
        return machineTypeValue;
    }

    public void setMachineTypeValue(String machineTypeValue) {
        this.machineTypeValue = machineTypeValue;
    }

    public String getIsZCMachine() {
        return isZCMachine;
    }

    public void setIsZCMachine(String isZCMachine) {
        this.isZCMachine = isZCMachine;
    }

    public String getReturnMoneyValue() {
        return returnMoneyValue;
    }

    public void setReturnMoneyValue(String returnMoneyValue) {
        this.returnMoneyValue = returnMoneyValue;
    }

    public String getSimValue() {
        return simValue;
    }

    public void setSimValue(String simValue) {
        this.simValue = simValue;
    }

    public String getMachineValue() {
        return machineValue;
    }

    public void setMachineValue(String machineValue) {
        this.machineValue = machineValue;
    }

    public String getIsCashbackMachine() {
        return isCashbackMachine;
    }

    public void setIsCashbackMachine(String isCashbackMachine) {
        this.isCashbackMachine = isCashbackMachine;
    }

    public String getFrozenAmt() {
        return frozenAmt;
    }

    public void setFrozenAmt(String frozenAmt) {
        this.frozenAmt = frozenAmt;
    }
}
