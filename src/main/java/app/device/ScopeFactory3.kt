/*
 * Builds an InMobileSdkClient for Koin by resolving each of its thirteen constructor dependencies
 * from the given scope; the ParametersHolder is not read.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition that builds the SDK client from its scoped dependencies. */
class ScopeFactory3 : (Scope, ParametersHolder) -> InMobileSdkClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InMobileSdkClient {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order.
        return InMobileSdkClient(scope.get<Config2>(), scope.get<CryptoProvider>(), scope.get<DataFetcher>(), scope.get<AuthMessageSender>(), scope.get<LogCollector>(), scope.get<DeviceInfoCollector3>(), scope.get<DeviceInfoCollector2>(), scope.get<MLModelManager>(), scope.get<PayloadCodec>(), scope.get<RemoteConfigStore>(), scope.get<ChannelConfig>(), scope.get<JsonCodec>(), scope.get<DeviceRegistrar>())
    }
}
