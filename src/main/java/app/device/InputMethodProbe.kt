/*
 * Returns the secure setting input_method_selector_visibility as a string, via the reader.
 */
package app.device

internal class InputMethodProbe(private val reader: SystemPropertiesWorker) {
    suspend fun probe(): String? {
        return reader.settingsReader.getSecureString("input_method_selector_visibility")
    }
}
