/*
 * Suspends while the owner's name parser parses, passing the stored flag.
 */
package app.device

internal class ClientDisconnectLambda(
    private val owner: SdkClient,
    private val enabled: Boolean,
) {
    suspend fun invoke(): Any? = owner.nameParserOf().parse(enabled)
}
