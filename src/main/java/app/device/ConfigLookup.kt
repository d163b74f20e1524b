/*
 * Looks up the stored key on each config it is given, with the endpoint left null.
 */
package app.device

import com.belnevio.InMobileConfig

internal class ConfigLookup(private val key: String) : Function1<InMobileConfig, InMobileConfig> {
  override fun invoke(it: InMobileConfig) = it.lookup(endpoint = null, key = key)
}
