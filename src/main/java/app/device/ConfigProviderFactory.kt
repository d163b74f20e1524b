package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [CellSignalCollector] from the scope's [CellSignalListener].
 */
class ConfigProviderFactory : (Scope, ParametersHolder) -> CellSignalCollector {

    /**
     * Resolves the listener with no qualifier or parameters; the passed parameters are not
     * forwarded.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CellSignalCollector =
        CellSignalCollector(scope.get<CellSignalListener>(CellSignalListener::class, null, null))
}
