/*
 * Returns the "notification_sound" system string from the session runner's reader, which may be
 * null.
 */
package app.device

internal class NotificationSoundFetcher(private val preferences: SessionRunner) : suspend () -> String? {
    public override suspend fun invoke(): String? = preferences.reader.getSystemString("notification_sound")
}
