/*
 * Suspending predicate that reads the TimezoneInfo from store.value and returns its isValid
 * result.
 */
package app.device

internal class StateCheckLambda(private val store: SynchronizedLazy<TimezoneInfo>) : suspend () -> Boolean {
    override suspend operator fun invoke() = store.value.isValid(69630)
}
