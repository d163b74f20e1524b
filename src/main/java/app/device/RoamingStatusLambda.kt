/*
 * Reports whether the network is roaming, or null when no TelephonyManager was supplied.
 */
package app.device

import android.telephony.TelephonyManager

internal class RoamingStatusLambda(private val telephonyManager: TelephonyManager?) {
    suspend operator fun invoke(): Boolean? {
        return telephonyManager?.isNetworkRoaming
    }
}
