/*
 * Returns the source's fingerprintValue when the Result succeeded, and null when it holds a
 * failure.
 */
package app.device

import kotlin.Result

internal class ResultFloatLambda(private val value: Result<FingerprintSource>) {
    suspend operator fun invoke(): Float? {
        val source = value.getOrNull() ?: return null
        return source.fingerprintValue()
    }
}
