package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a new [DataFetcher].
 */
class ServiceDefinitionFactory: (Scope, ParametersHolder) -> DataFetcher {
    /**
     * Each call creates a fresh instance. The scope and the parameters are ignored.
     */
    override fun invoke(scope: Scope, hold: ParametersHolder): DataFetcher {
        return DataFetcher()
    }
}
