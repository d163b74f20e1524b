/*
 * Koin factory that returns a new DisclosureStore on every call, ignoring scope and parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DisclosureStoreFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return DisclosureStore()
    }
}
