/*
 * Adds one shared Json instance and a JsonCodec singleton to a Koin module.
 */
package app.device

import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal object ModuleRegistrar : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single {
            // Unknown keys are skipped when decoding, and default values are omitted when
            // encoding.
            Json {
                ignoreUnknownKeys = true
                encodeDefaults = false
            }
        }
        module.singleOf(::JsonCodec)
    }
}
