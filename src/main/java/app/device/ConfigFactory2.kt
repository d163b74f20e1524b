package app.device

import android.content.Context
import com.belnevio.InMobileConfig
import kotlinx.serialization.json.Json

/**
 * Builds the SDK's [InMobileConfig]. [create] routes a keyed id like MMEWrapper.dispatch:
 * 3 loads the config the app ships (see [ConfigLoader.load]) for a context. A configuration
 * (MMEWrapperConfiguration, id 4) declares nothing to build one from, so no case takes it and
 * it gives null.
 */
class ConfigFactory2(val jsonCodec: Json) {

    /**
     * Any remainder but 3 gives null; for 3, args[0] must be a Context, or the cast throws.
     */
    fun create(id: Int, vararg args: Any?): Any? =
        when (id % (0x316c1988 xor RandomGenerator.nextInt())) {
            // The trailing continuation is not needed: loading does not suspend.
            3 -> ConfigLoader.load(args[0] as Context, JsonCodec(jsonCodec))
            else -> null
        }
}
