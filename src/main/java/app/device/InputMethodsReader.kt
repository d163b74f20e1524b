/*
 * Reads the enabled_input_methods secure setting and returns it as a String.
 */
package app.device

internal class InputMethodsReader(private val settings: SystemPropertiesWorker) {

    suspend operator fun invoke(): String = settings.settingsReader.getSecureString("enabled_input_methods") as String
}
