/*
 * Koin factory that gets the Context from the given scope and wraps it in an AppContextHolder.
 * Parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProviderFactory : Function2<Scope, ParametersHolder, AppContextHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppContextHolder {
        return AppContextHolder(scope.get<Context>(Context::class, null, null))
    }
}
