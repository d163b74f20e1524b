/*
 * Suspend callable that forwards to NetworkInfoCollector.collect with the captured owner and
 * returns its result.
 */
package app.device

internal class SuspendCallLambda(private val owner: NetworkInfoCollector) {
    suspend operator fun invoke(): Any? = NetworkInfoCollector.collect(owner)
}
