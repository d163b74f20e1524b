/*
 * Rethrows a failed Result, or returns its pair's first Int or null.
 */
package app.device

internal class PairFirstLambda(
    private val id: Result<Pair<Int, *>?>,
) : suspend () -> Int? {

    override suspend fun invoke(): Int? = id.getOrThrow()?.first
}
