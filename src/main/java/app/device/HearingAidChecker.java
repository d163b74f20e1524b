package app.device;

import android.telephony.TelephonyManager;

/**
 * HearingAidChecker checks if hearing aid compatibility is supported.
 */
public final class HearingAidChecker {

    /**
     * Both a failed key check and a null telephonyManager end in NullPointerException, from
     * different lines.
     */
    public static boolean isHearingAidSupported(TelephonyManager telephonyManager) {
        Boolean supported;
        if (123777 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            supported = null;
        } else {
            supported = telephonyManager.isHearingAidCompatibilitySupported();
        }
        // Unboxing throws when the key check fails
        return supported;
    }
}
