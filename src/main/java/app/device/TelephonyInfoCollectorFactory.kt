/*
 * Koin definition function that builds a TelephonyInfoCollector from the Context resolved in the
 * given scope, ignoring the parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TelephonyInfoCollectorFactory : (Scope, ParametersHolder) -> TelephonyInfoCollector {
    override fun invoke(scope: Scope, holder: ParametersHolder): TelephonyInfoCollector {
        return TelephonyInfoCollector(scope.get<Context>(Context::class, null, null))
    }
}
