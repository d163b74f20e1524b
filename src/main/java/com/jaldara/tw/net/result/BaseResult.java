/*
 * Holds a response's code id, code description and server time. Subclasses add their own payloads
 * and inherit the code checks.
 */
package com.jaldara.tw.net.result;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


public class BaseResult {
    public String CodeDescription;
    public String CodeId;
    private String serverTime;

    /**
     * True only for "00" or "200"; any other code, such as "0" or "201", gives false. CodeId must
     * be non-null, because equals is called on it.
     */
    public boolean isSuccess() {
        if (CodeId.equals("00") || CodeId.equals("200")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for "90", "1001", "95" or "96". None of these is a success code, so no result is both
     * successful and a login failure.
     */
    public boolean isLoginFail() {
        if (CodeId.equals("90") || CodeId.equals("1001") || CodeId.equals("95") || CodeId.equals("96")) {
            return true;
        } else {
            return false;
        }
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setCodeId(String codeId) {
        this.CodeId = codeId;
    }

    public void setCodeDescription(String codeDescription) {
        this.CodeDescription = codeDescription;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getCodeId() {
        return CodeId;
    }

    public String getCodeDescription() {
        return CodeDescription;
    }
}
