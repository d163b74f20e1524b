/*
 * Rethrows a failed Result, else casts its value to AccelerometerModel and returns read().
 */
package app.device

private class ValueReaderLambda(private val source: Result<Any?>) {
    suspend operator fun invoke() = (source.getOrThrow() as AccelerometerModel).read()
}
