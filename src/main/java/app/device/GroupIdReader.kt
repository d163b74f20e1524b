/*
 * Reads the SIM group identifier level 1 from TelephonyManager, returning null when the manager is
 * absent or the value is null or empty.
 */
package app.device

import android.telephony.TelephonyManager

class GroupIdReader(
    private val telephonyManager: TelephonyManager?
) {
    suspend fun read(): String? {
        if (telephonyManager != null) {
            val groupId = telephonyManager.groupIdLevel1
            if (groupId != null && groupId.isNotEmpty()) {
                return groupId
            }
        }
        return null
    }
}
