/*
 * Returns the telephony manager's network country ISO code, or null when no manager exists.
 */
package app.device

import android.telephony.TelephonyManager

/**
 * Network Country
 */
class NetworkCountryCoroutine(
    private val telephonyManager: TelephonyManager?
) {
    suspend operator fun invoke(): String? {
        return telephonyManager?.networkCountryIso
    }
}
