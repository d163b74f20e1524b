/*
 * Reads the global http_proxy setting as a string, which may be null.
 */
package app.device

internal class ProxySettingLambda(private val settings: SystemPropertiesWorker) {
    suspend operator fun invoke(): String? = settings.settingsReader.getGlobalString("http_proxy")
}
