/*
 * Reads the global "development_settings_enabled" integer through the worker's settings reader
 * when invoked.
 */
package app.device

internal class DevelopmentSettingsLambda(
    private val prefs: SystemPropertiesWorker
) : suspend () -> Int? {
    override suspend fun invoke(): Int? = prefs.settingsReader.getGlobalInt("development_settings_enabled")
}
