/*
 * Calls resolve on the provider, then passes the result through check and wrap.
 */
package app.device

private class ProviderTransformLambda(private val provider: LocationModeMonitor) {
    public suspend operator fun invoke() = provider.resolve().check().wrap()
}
