/*
 * Pulls three dependencies out of the Koin scope and combines them into a new ChannelConfig; any
 * parameters passed at the call site are ignored.
 */
package app.device

import android.content.pm.PackageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [ChannelConfig] from dependencies resolved in the scope.
 */
class ScopeFactoryLambda : (Scope, ParametersHolder) -> ChannelConfig {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChannelConfig {
        // Koin's get throws if no definition for a type is registered, so a config is built only
        // when all three resolve.
        val manager = scope.get<ProxyAdapter>()
        val packageManager = scope.get<PackageManager>()
        val peer = scope.get<SigfileStorage>()

        return ChannelConfig(
            manager = manager,
            packageManager = packageManager,
            peer = peer,
        )
    }
}
