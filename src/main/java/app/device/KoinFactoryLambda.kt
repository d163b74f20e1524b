package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that resolves the device info collector from the scope and
 * obtains a [MalwareLogFetcher] from it.
 */
internal object KoinFactoryLambda3 : (Scope, ParametersHolder) -> MalwareLogFetcher {
    /**
     * Looks up the collector with no qualifier and no parameters. The holder p2 is not used.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MalwareLogFetcher {
        return p1.get<DeviceInfoCollector3>(DeviceInfoCollector3::class, null, null).createMalwareLogFetcher()
    }
}
