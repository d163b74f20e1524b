package app.device

import android.app.KeyguardManager

/** Reports whether the device lock screen is secured. */
internal class KeyguardSecureCheck(private val context: ContextBridge) {
    suspend operator fun invoke(): Boolean {
        val keyguard = getSystemService(context.context, KeyguardManager::class)
        // True when a PIN, pattern, password or SIM lock protects the keyguard.
        return keyguard.isKeyguardSecure
    }
}
