/*
 * Reads a Float from the source. A failure or null gives null.
 */
package app.device

internal class SignalReader(
    private val source: Result<FingerprintSource?>
) {
    suspend operator fun invoke(): Float? {
        val source = source.getOrNull() ?: return null
        return source.read()
    }
}
