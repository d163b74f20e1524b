/*
 * Suspending callable that returns CountSource.count() unchanged, adding no logic of its own.
 */
package app.device

class CountFetchLambda {
    suspend operator fun invoke(): Int {
        return CountSource.count()
    }
}
