/*
 * Koin factory that builds a DisplayInfoProvider from the scope's Context and ignores its
 * parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextFactoryLambda : (Scope, ParametersHolder) -> DisplayInfoProvider {
    override fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): DisplayInfoProvider =
        DisplayInfoProvider(scope.get<Context>())
}
