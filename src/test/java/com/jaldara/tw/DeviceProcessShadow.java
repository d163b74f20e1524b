package com.jaldara.tw;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for device answers that Robolectric leaves to native methods (which read 0
 * here): a device knows no group named "" and answers -1, and a running process has used some CPU
 * time. SharedPreferencesHelper names some keys with them, so without this a value written under one
 * form of a key (the passcode list, the signed-in flag) is not read back under another.
 */
@Implements(Process.class)
public class DeviceProcessShadow {

    @Implementation
    protected static int getGidForName(String name) {
        return -1;
    }

    @Implementation
    protected static long getElapsedCpuTime() {
        // Thread CPU nanoseconds become milliseconds, and the added one keeps the answer above
        // zero: 400_000 ns gives 0 + 1 = 1.
        return java.lang.management.ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime() / 1_000_000L + 1;
    }
}
