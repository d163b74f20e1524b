/*
 * Reads the source's value, or returns null if the result is a failure.
 */
package app.device

internal class FloatResultJob(private val result: Result<FingerprintSource>) {
    suspend operator fun invoke(): Float? = result.getOrNull()?.read()
}
