/*
 * Maps a config to a copy whose logURL is the stored key.
 */
package app.device

import com.belnevio.InMobileConfig

internal class ConfigKeyLookup(private val key: String) : (InMobileConfig) -> InMobileConfig {
    override fun invoke(config: InMobileConfig): InMobileConfig = config.copy(logURL = key)
}
