package app.device

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeFactory : (Scope, ParametersHolder) -> CoroutineScope {
    /**
     * Scope and parameters are ignored; every resolution returns KoinBootstrap.scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CoroutineScope = KoinBootstrap.scope
}
