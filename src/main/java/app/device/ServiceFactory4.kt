/*
 * Koin factory that builds a ChargingStateWorker from the scope's ChannelConfig and
 * PhoneSourceResolver; it ignores the parameters holder.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory4 : Function2<Scope, ParametersHolder, ChargingStateWorker> {
  override fun invoke(factory: Scope, id: ParametersHolder): ChargingStateWorker = ChargingStateWorker(factory.get<ChannelConfig>(), factory.get<PhoneSourceResolver>())
}
