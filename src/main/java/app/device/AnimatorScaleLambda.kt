/*
 * Reads the global animator_duration_scale setting as a nullable string.
 */
package app.device

internal class AnimatorScaleLambda(
    private val settings: SystemPropertiesWorker,
) {
    suspend fun read(): String? = settings.settingsReader.getGlobalString("animator_duration_scale")
}
