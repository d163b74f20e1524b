/*
 * Registration result that adds only a read-only member id to BaseResult.
 */
package com.jaldara.tw.net.result;

public class RegisterResult extends BaseResult {

    private String MemberId;

    public String getMemberId() {
        return MemberId;
    }
}
