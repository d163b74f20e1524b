package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition that builds a DataCollector from the scope. */
class DataCollectorFactory : (Scope, ParametersHolder) -> DataCollector {
    /**
     * Both arguments are resolved by type from the scope, and Koin throws when a definition is
     * missing.
     */
    override fun invoke(s: Scope, p: ParametersHolder): DataCollector =
        DataCollector(
            s.get(),
            s.get(),
        )
}
