/*
 * Suspending telephony check that uses TelephonyApi35 on SDK level 35 and above and
 * TelephonyHelper below that. It returns null when no manager is given, so on SDK 34 the helper
 * runs only if a manager exists.
 */
package app.device

import android.os.Build
import android.telephony.TelephonyManager

internal class TelephonyCheckLambda(
    private val telephonyManager: TelephonyManager?
) : suspend () -> Boolean? {

    override suspend fun invoke(): Boolean? {
        return if (Build.VERSION.SDK_INT >= 35) {
            telephonyManager?.let { TelephonyApi35.check(it) }
        } else {
            telephonyManager?.let { TelephonyHelper.check(it) }
        }
    }
}
