/*
 * Builds a DataFetcher for Koin from the scope's ChannelConfig and FetcherDependency, ignoring any
 * passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataProviderFactory : (Scope, ParametersHolder) -> DataFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataFetcher {
        return DataFetcher(scope.get<ChannelConfig>(), scope.get<FetcherDependency>())
    }
}
