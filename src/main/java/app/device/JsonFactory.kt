package app.device

import kotlinx.serialization.json.Json

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonFactory : (Scope, ParametersHolder) -> Json {

    /**
     * Builds a new instance per call; unknown keys are skipped and default values are written.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Json =
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
}
