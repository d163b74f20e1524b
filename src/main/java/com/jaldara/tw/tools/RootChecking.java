package com.jaldara.tw.tools;

import android.os.Build;

import java.io.File;

/** Tells whether the device is rooted: a test-keys build or an su binary on a system path. */
public class RootChecking {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/su/bin/su",
            "/system/app/Superuser.apk"
    };

    public static boolean isRooted() {
        // Short-circuits: the file probes run only when the build tags lack test-keys.
        return hasTestKeys() || hasSuBinary();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains.
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            // This only checks that the file exists and never runs it. The first hit ends the
            // scan.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
