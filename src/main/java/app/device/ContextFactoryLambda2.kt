/*
 * Koin factory that builds a PowerSaveModeMonitor from the Context and PhoneSourceResolver
 * resolved in the given scope.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ContextFactoryLambda2 : Function2<Scope, ParametersHolder, PowerSaveModeMonitor> {
    override fun invoke(p0: Scope, p1: ParametersHolder) = PowerSaveModeMonitor(p0.get<Context>(), p0.get<PhoneSourceResolver>())
}
