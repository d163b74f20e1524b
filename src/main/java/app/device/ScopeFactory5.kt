/*
 * Koin definition that builds an MMENetworkingImpl from the HttpServerClient resolved in the given
 * scope, passing no qualifier and no parameters.
 */
package app.device

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScopeFactory5 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): Any? {
        return MMENetworkingImpl(scope.get(Reflection.getOrCreateKotlinClass(HttpServerClient::class.java), null, null))
    }
}
