/*
 * Adds one authorization URL, set and read as given, to the base result.
 */
package com.jaldara.tw.net.result;

public class ConnectOpenPointResult extends BaseResult {
    private String AUTHUrl;

    public void setAUTHUrl(String AUTHUrl) {
        this.AUTHUrl = AUTHUrl;
    }

    public String getAUTHUrl() {
        return this.AUTHUrl;
    }
}
