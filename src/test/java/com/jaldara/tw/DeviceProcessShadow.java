package com.jaldara.tw;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for a device answer that Robolectric leaves to a native method (which reads 0
 * here): a device knows no group named "" and answers -1. SharedPreferencesHelper names some keys
 * with it, so without this a value written under one form of a key is not read back under another.
 */
@Implements(Process.class)
public class DeviceProcessShadow {

    @Implementation
    protected static int getGidForName(String name) {
        return -1;
    }
}
