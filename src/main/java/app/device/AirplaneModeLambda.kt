/*
 * Reads the global airplane_mode_on setting as a nullable string when invoked.
 */
package app.device

internal class AirplaneModeLambda(
    private val settings: SystemPropertiesWorker,
) {
    suspend operator fun invoke(): String? = settings.settingsReader.getGlobalString("airplane_mode_on")
}
