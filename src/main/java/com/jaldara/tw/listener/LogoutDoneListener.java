/*
 * Declares one no-argument callback, onLogoutDone, that signals logout completion.
 */
package com.jaldara.tw.listener;

public interface LogoutDoneListener {
    void onLogoutDone();
}
