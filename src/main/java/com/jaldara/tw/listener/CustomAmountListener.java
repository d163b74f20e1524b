/*
 * Declares a callback that receives a selected amount as a double value.
 */
package com.jaldara.tw.listener;

public interface CustomAmountListener {
    void onAmountSelected(double amount);
}
