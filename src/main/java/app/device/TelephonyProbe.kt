/*
 * Returns null when no TelephonyManager is given, else TelephonyUtils.check's result.
 */
package app.device

import android.telephony.TelephonyManager

internal class TelephonyProbe(private val phn: TelephonyManager?) {
    suspend operator fun invoke(): Boolean? {
        val p = phn ?: return null
        return TelephonyUtils.check(p)
    }
}
