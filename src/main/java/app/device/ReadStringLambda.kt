/*
 * Wraps the provider's readString as a suspend invokable object and returns its string unchanged.
 */
package app.device

internal class ReadStringLambda(
    private val provider: BiometricResult
) {
    suspend operator fun invoke(): String =
        provider.readString()
}
