/*
 * Koin factory function that builds a SystemPropertiesWorker, resolving its context, phone source
 * resolver, ROM detector and settings reader from the scope; passed parameters are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SystemPropertiesWorkerFactory : Function2<Scope, ParametersHolder, SystemPropertiesWorker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemPropertiesWorker =
        SystemPropertiesWorker(
            context = scope.get(),
            phoneSourceResolver = scope.get(),
            romDetector = scope.get(),
            settingsReader = scope.get()
        )
}
