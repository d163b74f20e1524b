package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Three constructor arguments are resolved from the scope by type; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CellReading(
        scope.get(),
        scope.get(),
        scope.get()
    )

}
