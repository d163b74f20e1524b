/*
 * Suspends to return isEnabled() of the object that settings.from() supplies.
 */
package app.device

internal class BooleanSettingLambda(
    private val settings: SignalCollector,
) {
    suspend operator fun invoke(): Boolean = settings.from().isEnabled()
}
