/*
 * Koin factory that builds an AuthRepository from the scope's AuthService and ignores any passed
 * parameters.
 */
package app.device

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ErlFactory : Lambda<AuthRepository>(2), (Scope, ParametersHolder) -> AuthRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthRepository =
        AuthRepository(scope.get<AuthService>())
}
