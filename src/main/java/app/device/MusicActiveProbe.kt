/*
 * Asks the platform AudioManager whether music is playing, yielding null when that service can't
 * be obtained.
 */
package app.device

import android.media.AudioManager
import androidx.core.content.ContextCompat

internal class MusicActiveProbe(
    private val contextHolder: ContextBridge,
) {
    suspend fun probe(): Boolean? {
        val context = contextHolder.context
        return ContextCompat.getSystemService(
            context,
            AudioManager::class.java,
        )?.isMusicActive
    }
}
