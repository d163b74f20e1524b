/*
 * Returns the model's name, or rethrows the failure the result holds.
 */
package app.device

private suspend fun `ProviderNameLambda`(provider: Result<AccelerometerModel>): String = provider.getOrThrow().name()
