/*
 * Reads the system setting mute_streams_affected as a nullable string when invoked.
 */
package app.device

internal class MuteStreamsLambda(
    private val settings: SessionRunner,
) {
    suspend operator fun invoke(): String? = settings.reader.getSystemString("mute_streams_affected")
}
