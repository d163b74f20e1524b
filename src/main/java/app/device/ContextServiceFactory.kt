/*
 * Koin definition function that builds a WifiScanSource from the scope's Context and
 * PhoneSourceResolver; the parameters passed in are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ContextServiceFactory : Function2<Scope, ParametersHolder, WifiScanSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WifiScanSource {
        // Both lookups pass no qualifier or parameters, so an unqualified binding for each type
        // must already exist in the scope.
        val context = scope.get<Context>(clazz = Context::class, qualifier = null, parameters = null)
        val phoneSourceResolver = scope.get<PhoneSourceResolver>(clazz = PhoneSourceResolver::class, qualifier = null, parameters = null)
        return WifiScanSource(context, phoneSourceResolver)
    }
}
