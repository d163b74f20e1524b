/*
 * Returns the TelephonyManager's MMS user-agent, or null when no manager is given.
 */
package app.device

import android.telephony.TelephonyManager

suspend fun fetchMmsUserAgent(telephonyManager: TelephonyManager?): String? {
    // Fetch MMS User-Agent
    val mmsUserAgent = telephonyManager?.getMmsUserAgent()

    return mmsUserAgent
}
