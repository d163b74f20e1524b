package app.device

internal class RingerStreamsLambda(private val settingsHolder: PreferencesHolder) {
    suspend operator fun invoke(): String? {
        // A null setting passes through the cast, but a non-String value throws
        // ClassCastException.
        return PreferencesHolder.preferences(settingsHolder).getString(100574, "mode_ringer_streams_affected") as String?
    }
}
