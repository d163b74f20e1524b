/*
 * Koin factory function that builds a PhoneNumbersCollector from the scope's context and ignores
 * any passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PhoneNumbersCollectorFactory : Function2<Scope, ParametersHolder, PhoneNumbersCollector> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumbersCollector =
        PhoneNumbersCollector(context = scope.get())
}
