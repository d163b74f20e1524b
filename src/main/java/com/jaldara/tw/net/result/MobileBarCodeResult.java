package com.jaldara.tw.net.result;

/**
 * Whether the mobile barcode carrier exists, "Y" or "N".
 */
public class MobileBarCodeResult extends BaseResult {
    /**
     * Compare as a string, since it holds "Y" or "N" and not a boolean.
     */
    private String isExist;

    public String getIsExist() {
        return isExist;
    }
}
