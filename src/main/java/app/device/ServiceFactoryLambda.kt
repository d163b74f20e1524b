/*
 * Koin factory that builds an InstallIdProvider from the scope's BlackColorBox and ignores the
 * supplied parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactoryLambda : (Scope, ParametersHolder) -> InstallIdProvider {
    override fun invoke(scope: Scope, params: ParametersHolder) = InstallIdProvider(scope.get<BlackColorBox>())
}
