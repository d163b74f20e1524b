/*
 * Registration result for a card, adding a read-only card number and modification type to
 * BaseResult.
 */
package com.jaldara.tw.net.result;

public class RegisterCardResult extends BaseResult {
    
    private String CardNo;
    private String ModifiedType;

    public String getModifiedType() {
        return ModifiedType;
    }

    public String getCardNo() {
        return CardNo;
    }
}
