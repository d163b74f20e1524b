/*
 * Builds an ActionHandler for Koin, taking both constructor arguments from the scope and ignoring
 * the passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ScopeFactory : Function2<Scope, ParametersHolder, ActionHandler> {
    public override fun invoke(scope: Scope, holder: ParametersHolder): ActionHandler = ActionHandler(scope.get(), scope.get())
}
