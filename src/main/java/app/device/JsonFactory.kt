package app.device

import kotlinx.serialization.json.Json

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonFactory : (Scope, ParametersHolder) -> Json {

    /**
     * Builds a new instance per call; unknown keys are skipped, default values are written, and the
     * SDK's application objects and responses are registered for their polymorphic lists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Json =
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = true
            SerializersModuleConfigurator(this)
        }
}
