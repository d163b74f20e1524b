/*
 * Gives hearing-aid compatibility from the telephony manager, or null when there is none.
 */
package app.device

import android.telephony.TelephonyManager

class TelephonyStateReader(private val telephonyManager: TelephonyManager?) {
    suspend fun read(): Boolean? =
            telephonyManager?.let(HearingAidChecker::isCompatible)
}
