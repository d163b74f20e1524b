/*
 * Suspends while the owner's client connects, passing the stored flag.
 */
package app.device

internal class ClientConnectLambda(
    private val owner: SignalCollector,
    private val enabled: Boolean,
) {
    suspend fun invoke(): Any? = owner.clientOf().connect(enabled)
}
