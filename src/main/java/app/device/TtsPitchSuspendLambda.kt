/*
 * Reads the secure setting tts_default_pitch through the worker's settings reader.
 */
package app.device

class TtsPitchSuspendLambda(
    private val worker: SystemPropertiesWorker
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return worker.settingsReader.getSecureString("tts_default_pitch")
    }
}
