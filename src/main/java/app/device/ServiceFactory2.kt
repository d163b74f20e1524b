/*
 * Koin definition that builds a SignalCollector from its five dependencies, taken from the scope
 * in constructor order, and never reads the parameters holder.
 */
package app.device

import com.belnevio.MMENetworking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory2(): (Scope, ParametersHolder)->SignalCollector{
    override fun invoke(p1: Scope, p2: ParametersHolder): SignalCollector {
        return SignalCollector(
            p1.get<InMobileSdkClient>(),
            p1.get<HttpServerClient>(),
            p1.get<MMENetworking>(),
            p1.get<AuthRepository>(),
            p1.get<DeviceRegistrar>(),
        )
    }
}
