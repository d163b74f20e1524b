package app.device

import com.belnevio.InMobileConfig

/**
 * Usable as a plain function from one InMobileConfig to another, with configValue captured.
 */
private class InMobileConfigMapper(
    private val configValue: String
) : (InMobileConfig) -> InMobileConfig {
    /**
     * The result is built from p1 and configValue. The null and 223 arguments are passed as they
     * stand.
     */
    override fun invoke(p1: InMobileConfig): InMobileConfig = InMobileConfig._BOUNDARY(p1, null, configValue, 223)
}
