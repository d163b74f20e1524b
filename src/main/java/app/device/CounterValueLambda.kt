/*
 * Queries the counter key as an Int and returns its decimal text, or null when the query yields
 * nothing.
 */
package app.device

private class CounterValueLambda(private val counter: DatumResolver) {
    suspend operator fun invoke(): String? {
        return counter.query<Int>(DataKeys.counterKey())?.toString()
    }
}
