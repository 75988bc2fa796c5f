/*
 * Pairs a signature's text form, which starts empty, with its raw bytes. signByte starts null, and
 * getSignByte returns the stored array itself, not a copy.
 */
package com.melneria.agentlibrary.entity.response;

/** A signature: its Base64 text and its picture. */
public class SignInfoModel {
    private String signString = "";
    private byte[] signByte;

    public String getSignString() {
        return signString;
    }

    public void setSignString(String signString) {
        this.signString = signString;
    }

    public byte[] getSignByte() {
        return signByte;
    }

    public void setSignByte(byte[] signByte) {
        this.signByte = signByte;
    }
}
