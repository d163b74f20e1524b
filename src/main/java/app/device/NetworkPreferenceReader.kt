/*
 * Reads the global network_preference setting string, which may be null.
 */
package app.device

internal class NetworkPreferenceReader(private val store: SystemPropertiesWorker) {
    suspend fun read(): String? = store.settingsReader.getGlobalString("network_preference")
}
