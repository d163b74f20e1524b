package app.device

import android.telephony.TelephonyManager

/**
 * Checks for SIM presence (hasIccCard). Returns [true] if SIM card is present, [false] otherwise, and
 * [null] if TelephonyManager is null.
 */
internal class SimPresenceCheck(
    private val telephonyManager: TelephonyManager?,
) {
    /**
     * A null manager gives null, which callers can tell apart from false (no SIM).
     */
    fun check(): Boolean? = telephonyManager?.hasIccCard()
}
