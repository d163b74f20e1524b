/*
 * Returns the source's read() value, or null when the result holds a failure.
 */
package app.device

private class FloatResultLambda3(private val result: Result<FingerprintSource>) {
    operator fun invoke(): Float? {
        return result.getOrNull()?.read()
    }
}
