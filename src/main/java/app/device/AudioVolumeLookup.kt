/*
 * Suspendable lookup that returns the accessibility stream's current volume, or null when no
 * AudioManager system service is available.
 */
package app.device

import android.media.AudioManager
import androidx.core.content.ContextCompat

internal class AudioVolumeLookup(private val contextBridge: ContextBridge) : suspend () -> Int? {
    override suspend operator fun invoke(): Int? {
        val audioManager = ContextCompat.getSystemService(contextBridge.context, AudioManager::class.java)
        return audioManager?.getStreamVolume(AudioManager.STREAM_ACCESSIBILITY)
    }
}
