/*
 * Reads a value from the worker and returns it after passing it through PermissionUtils.check and
 * then BoolText.process.
 */
package app.device

internal class ProbeSuspendAction(
    private val receiver: SystemPropertiesWorker,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val value: Any = SystemPropertiesWorker.read(receiver)
        return BoolText.process(PermissionUtils.check(value))
    }
}
