/*
 * Koin factory that builds a Handler2 around the scope's Json instance and ignores any passed
 * parameters.
 */
package app.device

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JsonCodecFactory : (Scope, ParametersHolder) -> Handler2 {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Handler2 {
        return Handler2(
                json = scope.get<Json>()
        )
    }
}
