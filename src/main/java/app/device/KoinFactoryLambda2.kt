/*
 * Koin definition that ignores its scope and parameters and returns a new EventFactory on every
 * call.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinFactoryLambda2 : Function2<Scope, ParametersHolder, EventFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EventFactory = EventFactory()
}
