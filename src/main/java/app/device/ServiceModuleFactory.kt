/*
 * Koin factory that builds a PayloadCodec from eight dependencies resolved by type from the scope;
 * the parameter holder is ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceModuleFactory : Function2<Scope, ParametersHolder, PayloadCodec> {
  override fun invoke(p1: Scope, p2: ParametersHolder): PayloadCodec {
    return PayloadCodec(
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
    )
  }
}
