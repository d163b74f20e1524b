/*
 * Reads the auto_time boolean setting and returns it as text, or null when the reader returns
 * none.
 */
package app.device

internal class AutoTimeLambda(private val settings: SystemPropertiesWorker) {
    suspend fun invoke(): String? {
        return settings.settingsReader.getBoolean("auto_time")?.toString()
    }
}
