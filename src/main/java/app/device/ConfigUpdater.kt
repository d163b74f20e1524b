package app.device

import com.belnevio.InMobileConfig

/**
 * Stores the provided [key] into [InMobileConfig.publicVerificationKey] and returns a copy
 */
private class ConfigUpdater(val key: String) : (InMobileConfig)->InMobileConfig {
    /**
     * Only publicVerificationKey changes; every other field keeps the old config's value.
     */
    override fun invoke(oldConfig: InMobileConfig): InMobileConfig {
        return oldConfig.copy(
            publicVerificationKey = key
        )
    }
}
