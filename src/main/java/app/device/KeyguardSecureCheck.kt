package app.device

import android.app.KeyguardManager

/** Reports whether the device lock screen is secured. */
internal class KeyguardSecureCheck(private val context: ContextBridge) {
    suspend operator fun invoke(): BoolText {
        val keyguard = ContextBridge.appContext(context).systemService(KeyguardManager::class) as KeyguardManager
        // True when a PIN, pattern, password or SIM lock protects the keyguard.
        return BoolText.of(keyguard.isKeyguardSecure)
    }
}
