/*
 * Reports whether the platform supports SIP VoIP, checked against the DeviceFeatures context.
 */
package app.device

import android.net.sip.SipManager

internal class VoipSupportLambda(private val features: DeviceFeatures) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return SipManager.isVoipSupported(features.context)
    }
}
