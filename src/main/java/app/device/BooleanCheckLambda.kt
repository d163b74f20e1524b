/*
 * Suspending supplier that returns the result of check() on the repository's current state.
 */
package app.device

private class BooleanCheckLambda(private val repository: LocationPermissionChecker) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean {
        return repository.state.check()
    }
}
