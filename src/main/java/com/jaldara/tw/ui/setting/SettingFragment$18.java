/*
 * Broadcast receiver tied to a SettingFragment that, on each broadcast, reads the Wi-Fi scan
 * results through the fragment's package-private wifiManager, which SettingFragment.onCreate
 * assigns.
 */
package com.jaldara.tw.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.List;

class SettingFragment$18 extends BroadcastReceiver {
    private SettingFragment fragment;
    private String ssid;

    @Override
    public void onReceive(Context c, Intent intent) {
        if (fragment.wifiManager.getScanResults().size() > 0) {
            throw null;
        }
        List<ScanResult> scanResults = fragment.wifiManager.getScanResults();
        throw null;
    }
}
