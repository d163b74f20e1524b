/*
 * Koin factory lambda that builds a new AndroidKeystoreManager on each call and ignores the scope
 * and parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScopeFactory2 : (Scope, ParametersHolder) -> AndroidKeystoreManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = app.device.AndroidKeystoreManager()
}
