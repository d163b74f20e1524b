package app.device

import com.belnevio.InMobileConfig

/**
 * Usable as a plain function from one InMobileConfig to another, with configValue captured.
 */
private class InMobileConfigMapper(
    private val configValue: String
) : (InMobileConfig) -> InMobileConfig {
    /**
     * The result is a copy of p1 with configValue as its logURL; p1 itself is not changed.
     */
    override fun invoke(p1: InMobileConfig): InMobileConfig = p1.copy(logURL = configValue)
}
