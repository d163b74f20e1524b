/*
 * Suspends to fetch the configuration from the provider's config store and returns it.
 */
package app.device

import com.belnevio.InMobileConfig

internal suspend fun fetchConfig(provider: AuthService): InMobileConfig =
    provider.configStore().getConfig()
