/*
 * Builds a ContextTaskHandler for a Koin scope. Both its Context and its PhoneSourceResolver come
 * from that scope, and the parameters holder is not used.
 */
package app.device

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ContextServiceFactory2 : Function2<Scope, ParametersHolder, ContextTaskHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContextTaskHandler {
        val context: Context = scope.get<Context>()
        return ContextTaskHandler(
            context = context,
            phoneSourceResolver = scope.get<PhoneSourceResolver>()
        )
    }
}
