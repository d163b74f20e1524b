/*
 * Koin definition function that pulls an unqualified Context and DataFetcher from the scope and
 * wraps them in a new ContextDataFetcher.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ContextFactory3 : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The ParametersHolder is ignored, so callers can't pass per-call values here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        val appContext: Context = scope.get(clazz = Context::class, qualifier = null, parameters = null)
        val fetcherApi: DataFetcher = scope.get(clazz = DataFetcher::class, qualifier = null, parameters = null)
        return ContextDataFetcher(appContext, fetcherApi)
    }
}
