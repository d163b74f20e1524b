package com.jaldara.tw.net.result;

/**
 * Whether the donation (love) code exists, "Y" or "N".
 */
public class PcodeResult extends BaseResult {
    /**
     * Spelled isExit, unlike isExist in MobileBarCodeResult. It holds "Y" or "N".
     */
    private String isExit;

    public String getIsExit() {
        return isExit;
    }
}
