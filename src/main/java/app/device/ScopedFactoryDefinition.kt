/*
 * A Koin definition lambda that ignores scope and parameters and builds a new HttpServerClient on
 * every call.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ScopedFactoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): Any {
        return HttpServerClient()
    }
}
