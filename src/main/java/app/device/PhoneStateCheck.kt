/*
 * Reports voice capability, or null when there is no TelephonyManager. SDK 35 and above asks
 * SdkTelephony; older releases ask TelephonyVoiceChecker.
 */
package app.device

import android.os.Build
import android.telephony.TelephonyManager

internal class PhoneStateCheck(
    private val telephonyManager: TelephonyManager?,
) {
    suspend fun isVoiceCapable(): Boolean? =
        if (Build.VERSION.SDK_INT >= 35) {
            telephonyManager?.let { SdkTelephony.checkVoice(it) }
        } else {
            telephonyManager?.let { TelephonyVoiceChecker.check(it) }
        }
}
