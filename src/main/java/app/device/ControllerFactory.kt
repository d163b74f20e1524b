/*
 * Acts as a Koin definition function that ignores its scope and parameters and returns
 * MMEController.getInstance().
 */
package app.device

import com.belnevio.MMEController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ControllerFactory : Function2<Scope, ParametersHolder, MMEController> {
  public override fun invoke(scope: Scope, holder: ParametersHolder): MMEController = MMEController.getInstance()
}
