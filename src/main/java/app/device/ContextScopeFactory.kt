/*
 * Koin definition that builds a BiometricAuthenticator from three scope-resolved dependencies and
 * ignores the parameter holder.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextScopeFactory : Function2<Scope, ParametersHolder, BiometricAuthenticator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BiometricAuthenticator {
        return BiometricAuthenticator(p1.get(), p1.get(), p1.get())
    }
}
