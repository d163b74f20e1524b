/*
 * A Koin definition factory that wraps the scope's GreyColorBox in a new SdkStoreAccessor on every
 * invocation.
 */
package app.device

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreAccessorFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
  /**
   * The parameters holder goes unused.
   */
  override fun invoke(
    scope: Scope,
    params: ParametersHolder,
  ): Any? = SdkStoreAccessor(scope.get<GreyColorBox>())
}
