package app.device

import android.media.AudioManager
import androidx.core.content.ContextCompat

/**
 * Reads the device's system-stream volume level via the AudioManager.
 */
class VolumeReader(
    private val context: ContextBridge,
) {
    fun read(): String? {
        // getSystemService can return null, so read() then returns null instead of throwing.
        val manager = ContextCompat.getSystemService(context.context, AudioManager::class.java)
        // System stream volume level; null when no AudioManager is available.
        return manager?.getStreamVolume(AudioManager.STREAM_SYSTEM)?.toString()
    }
}
