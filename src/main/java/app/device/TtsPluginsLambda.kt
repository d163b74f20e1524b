/*
 * Suspending supplier that reads the secure setting tts_enabled_plugins through the worker's
 * settings reader.
 */
package app.device

internal class TtsPluginsLambda(private val source: SystemPropertiesWorker) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return source.settingsReader.getSecureString("tts_enabled_plugins")
    }
}
