/*
 * Koin factory definition that resolves Context from the calling scope and wraps it in a new
 * LocationPermissionChecker on each invocation; the definition parameters are ignored.
 */
package app.device

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProviderFactory4 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        val context = scope.get<Context>(Context::class, null, null)
        val locationPermissionChecker = LocationPermissionChecker(context)
        return locationPermissionChecker
    }
}
