/*
 * Holds the single GID string returned with a certification reply.
 */
package com.jaldara.tw.net.result;

public class OpenPointCerificationResult  extends BaseResult {

    private String GID;

    public void setGID(String GID) {
        this.GID = GID;
    }

    public String getGID() {
        return GID;
    }
}
