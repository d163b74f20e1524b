/*
 * A Koin definition that returns a new FridaDetector on every call and ignores the scope and
 * parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScopeServiceFactory : (Scope, ParametersHolder) -> FridaDetector {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FridaDetector()
}
