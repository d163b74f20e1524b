/*
 * Koin factory that builds a LogCollector, resolving each of its four dependencies from the scope
 * by parameter type; passed parameters are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderBundleFactory : (Scope, ParametersHolder) -> LogCollector {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogCollector {
        return LogCollector(
            proxy = scope.get(),
            fingerprintFactory = scope.get(),
            sessionManager = scope.get(),
            networkFactory = scope.get()
        )
    }
}
