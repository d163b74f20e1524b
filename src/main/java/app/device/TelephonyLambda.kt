/*
 * Gets the TelephonyManager from the owner's context and returns DataRoamingChecker's result as
 * text, or null if the service is unavailable.
 */
package app.device

import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

private class TelephonyLambda(private val owner: FeatureProbe) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        ContextCompat.getSystemService(FeatureProbe.context(owner), TelephonyManager::class.java)
            ?.let { manager -> DataRoamingChecker.check(manager).toText() }
}
