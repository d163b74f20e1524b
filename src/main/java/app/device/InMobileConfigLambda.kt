package app.device

import com.belnevio.InMobileConfig

/**
 * Stores only key; each call passes the incoming config through to copy.
 */
internal class InMobileConfigLambda(private val key: String) : Function1<InMobileConfig, InMobileConfig> {
    // derives a new config from the given one using this key
    override fun invoke(config: InMobileConfig): InMobileConfig = config.copy(registerURL = key)
}
