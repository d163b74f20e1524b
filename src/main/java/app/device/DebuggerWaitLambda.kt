package app.device

/**
 * Reads the `wait_for_debugger` setting from the preferences of a [Store].
 */
class DebuggerWaitLambda(private val service: Store) {
    suspend operator fun invoke(): Int? {
        // A missing key yields null; a stored non-Int value makes the cast throw.
        return service.preferences.read("wait_for_debugger") as Int?
    }
}
