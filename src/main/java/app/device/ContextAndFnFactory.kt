/*
 * Koin factory definition that resolves Context and PhoneSourceResolver from the scope, with no
 * qualifier or parameters, and builds a ContextBridge from them; the supplied parameters are
 * ignored.
 */
package app.device

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextAndFnFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        val context = scope.get<Context>(Context::class, null, null)
        val fn = scope.get<PhoneSourceResolver>(PhoneSourceResolver::class, null, null)
        val contextBridge = ContextBridge(context, fn)
        return contextBridge
    }
}
