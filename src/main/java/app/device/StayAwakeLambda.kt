/*
 * Reads the global stay_on_while_plugged_in setting as a nullable string.
 */
package app.device

internal class StayAwakeLambda(
    private val settings: SystemPropertiesWorker,
) {
    suspend fun read(): String? = settings.settingsReader.getGlobalString("stay_on_while_plugged_in")
}
