package app.device

internal class NotificationSoundFetcher(private val preferences: PreferencesHolder) : suspend () -> String? {
    /**
     * No default is passed, so a missing key follows getString's own fallback.
     */
    public override suspend fun invoke(): String? = preferences.settings.getString("notification_sound",)
}
