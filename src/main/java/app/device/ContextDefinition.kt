package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds a RomDetector from the scope's Context.
class ContextDefinition : Function2<Scope, ParametersHolder, RomDetector> {
    override fun invoke(scope: Scope, holder: ParametersHolder): RomDetector {
        // Throws if no Context is registered in this Koin scope; holder is unused.
        return RomDetector(scope.get<Context>())
    }
}
