/*
 * Koin definition that builds a TelephonyInfoSource from the scope's Context and
 * PhoneSourceResolver, and never reads the parameters holder.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextFactory(): (Scope, ParametersHolder)->TelephonyInfoSource{
    override fun invoke(p1: Scope, p2: ParametersHolder): TelephonyInfoSource {
        return TelephonyInfoSource(
            context = p1.get<Context>(),
            resolver = p1.get<PhoneSourceResolver>()
        )
    }
}
