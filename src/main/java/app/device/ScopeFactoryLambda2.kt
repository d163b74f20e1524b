/*
 * Koin scope factory that builds a SigfileStorage from two dependencies resolved by type from the
 * scope. It ignores the passed parameters, and get throws if either type has no definition in the
 * scope.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScopeFactoryLambda2 : ScopeFactory {
    override fun invoke(scope: Scope, params: ParametersHolder): SigfileStorage {
        return SigfileStorage(scope.get(), scope.get())
    }
}
