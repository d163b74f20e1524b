/*
 * Koin definition that builds a CellLocationProvider from the Context and PhoneSourceResolver
 * registered in the resolving scope, using no qualifier and ignoring the passed parameters.
 */
package app.device

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDefinitionLambda : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        CellLocationProvider(
            context = scope.get(Context::class, null, null),
            phoneSourceResolver = scope.get(PhoneSourceResolver::class, null, null)
        )
}
