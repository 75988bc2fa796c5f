package com.melneria.agentlibrary.entity.response;

/** The plain answer of a request, which every answer of this SDK extends: returnCode "00" is success. */
public class PublicBaseRepModel {
    private String returnCode = "";
    private String returnMsg = "";

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public boolean isOk() {
        return "00".equals(returnCode);
    }
}
