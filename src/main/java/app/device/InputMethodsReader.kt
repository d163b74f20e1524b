package app.device

internal class InputMethodsReader(private val settings: SystemPropertiesWorker) {

    suspend operator fun invoke(): String = with(SystemPropertiesWorker.getReader(settings)) {
        get("enabled_input_methods") as String
    }
}
