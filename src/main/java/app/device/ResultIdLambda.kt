/*
 * Gives null for a failed or null result, otherwise the PackId's dispatched Int.
 */
package app.device

internal class ResultIdLambda(
    private val result: Result<Any?>,
) : suspend () -> Int? {

    override suspend fun invoke(): Int? =
        (result.getOrNull() as PackId?)?.let { it.dispatch(27103) as Int }
}
