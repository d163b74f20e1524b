/*
 * Returns the mode_ringer_streams_affected setting as a nullable string, read through the holder's
 * reader.
 */
package app.device

internal class RingerStreamsLambda(private val settingsHolder: SessionRunner) {
    suspend operator fun invoke(): String? {
        return settingsHolder.reader.getString(100574, "mode_ringer_streams_affected") as String?
    }
}
