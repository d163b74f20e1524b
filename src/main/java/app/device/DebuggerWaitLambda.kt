package app.device

/**
 * Reads the global `wait_for_debugger` setting.
 */
class DebuggerWaitLambda(private val service: SystemPropertiesWorker) {
    suspend operator fun invoke(): Int? {
        // A missing key yields null.
        return service.settingsReader.getGlobalInt("wait_for_debugger")
    }
}
