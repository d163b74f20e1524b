package app.device

internal class AutoTimeZoneCheck(private val host: SystemPropertiesWorker) {
    suspend operator fun invoke(): Boolean? {
        // Yields null when the setting is missing.
        return host.settingsReader.getBoolean("auto_time_zone")
    }
}
