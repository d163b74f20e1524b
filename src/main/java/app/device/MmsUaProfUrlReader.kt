/*
 * Reads the MMS user-agent profile URL from a TelephonyManager, and yields null when no manager is
 * given.
 */
package app.device

import android.telephony.TelephonyManager

private suspend fun readMmsUaProfUrl(manager: TelephonyManager?): String? {
    return manager?.mmsUAProfUrl
}
