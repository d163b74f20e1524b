package app.device

import android.media.AudioManager
import androidx.core.content.ContextCompat

internal class StreamVolumeReader(private val source: ContextBridge) {
    suspend fun read(): Int? {
        val audioManager = ContextCompat.getSystemService(source.context, AudioManager::class.java)
        // Null when the system provides no AudioManager service to query.
        return audioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }
}
