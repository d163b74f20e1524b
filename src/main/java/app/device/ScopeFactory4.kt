/*
 * Builds a new LocationModeMonitor on each call, taking its Context and SettingsReader from the
 * Koin scope.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [LocationModeMonitor]. */
class ScopeFactory4 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Koin's get throws if the scope cannot resolve either type.
        val ctx = scope.get<Context>()
        val reader = scope.get<SettingsReader>()
        return LocationModeMonitor(ctx, reader)
    }
}
