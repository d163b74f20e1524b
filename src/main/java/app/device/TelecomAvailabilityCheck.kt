/*
 * Reports a TTY check on the TelecomManager obtained from the collector's application context.
 */
package app.device

import android.telecom.TelecomManager
import androidx.core.content.ContextCompat

internal class TelecomAvailabilityCheck(
    private val context: TelephonyInfoCollector
) {

    /**
     * Gives null when TelecomHelper yields no manager, and the TTY check is then skipped.
     */
    suspend operator fun invoke(): Boolean? = TelecomHelper.telecomManager(
        ContextCompat.getSystemService(context.applicationContext(), TelecomManager::class.java)
    )?.let {
        TtyChecker.isTty(it)
    }
}
