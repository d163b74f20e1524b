package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that builds an AppDigestCollector from the scope; the passed parameters are
 * ignored.
 */
class ScopeContextFactory : (Scope, ParametersHolder) -> AppDigestCollector {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AppDigestCollector {
        val resolver = scope.get<EventFactory>()
        val ctx = scope.get<Context>()

        return AppDigestCollector(resolver, ctx)
    }
}
