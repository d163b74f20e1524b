/*
 * Builds a DeviceRegistrar for a Koin scope by resolving all eight of its dependencies from that
 * scope. The passed parameters are ignored, so each dependency must already be resolvable in the
 * scope or get fails.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DependencyFactory : (Scope, ParametersHolder) -> DeviceRegistrar {
    override fun invoke(scope: Scope, parms: ParametersHolder): DeviceRegistrar =
        DeviceRegistrar(
            externalScope = scope.get<CoroutineScope>(),
            cryptoProvider = scope.get<CryptoProvider>(),
            configMigrator = scope.get<ConfigMigrator>(),
            remoteConfigStore = scope.get<RemoteConfigStore>(),
            installIdProvider = scope.get<InstallIdProvider>(),
            storeAccessor = scope.get<SdkStoreAccessor>(),
            encryptedStore = scope.get<EncryptedPreferenceStore>(),
            disclosureStore = scope.get<DisclosureStore>(),
        )
}
