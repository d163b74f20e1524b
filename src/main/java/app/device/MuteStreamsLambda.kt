package app.device

internal class MuteStreamsLambda(
    private val settings: PreferencesHolder,
) {
    /**
     * Reads mute_streams_affected on every call and returns the text unparsed.
     */
    suspend operator fun invoke(): String = settings.from().getString("mute_streams_affected")
}
