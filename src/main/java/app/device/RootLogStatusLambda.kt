/*
 * Rethrows a failed result; otherwise returns the RootLog's dispatched String, which may be null.
 */
package app.device

import com.belnevio.RootLog

internal class RootLogStatusLambda(
    private val result: Result<Any?>,
) : suspend () -> String? {

    override suspend fun invoke(): String? =
        (result.getOrThrow() as RootLog).dispatch(9679) as String?
}
