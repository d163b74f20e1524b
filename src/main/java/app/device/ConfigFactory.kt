/*
 * Koin definition that builds a CellTowerCollector from the scope's DataFetcher and ignores the
 * parameters holder.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigFactory : (Scope, ParametersHolder) -> CellTowerCollector {
    override fun invoke(scope: Scope, params: ParametersHolder): CellTowerCollector =
        CellTowerCollector(
            scope.get(DataFetcher::class),
        )
}
