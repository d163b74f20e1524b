/*
 * Loads a server key string from config, then decodes, unwraps and rewraps it.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys

internal class ServerKeyLoader(private val config: InMobileConfig) {
    suspend operator fun invoke(): Any? {
        // This cast throws on null or a different type.
        val keys = config.dispatch(183746) as InMobileServerKeys
        val key = keys.dispatch(23222) as String?
        val decoded = CodecUtils.decode(key)
        val unwrapped = DigestUtils.unwrap(decoded)
        return DigestUtils.wrap(unwrapped)
    }
}
