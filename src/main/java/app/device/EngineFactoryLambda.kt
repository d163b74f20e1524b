/*
 * Builds a DeviceIdentifierProvider from a Koin scope by fetching a Context and three further
 * dependencies by type; the passed parameters are never read.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get

class EngineFactoryLambda : (Scope, ParametersHolder) -> DeviceIdentifierProvider {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceIdentifierProvider {
        // Each get resolves by type from this scope, so the provider's four arguments must already
        // be registered there.
        return DeviceIdentifierProvider(
            context = scope.get<Context>(),
            appIdMgr = scope.get<ConfigHolder2>(),
            configMgr = scope.get<InstallIdProvider>(),
            storage = scope.get<SdkStoreAccessor>()
        )
    }
}
