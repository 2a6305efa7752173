// Stand-in for the 9377 platform SDK (not served by any registry): an error code and its message.
package com.jsgame.master.entity;

public class JSMasterErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public JSMasterErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "JSMasterErrorInfo{errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
