/*
 * Koin factory that builds an EmulatorDetector from the scope's Context and ignores its
 * parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextWrapperFactoryLambda : (Scope, ParametersHolder) -> EmulatorDetector {
    /**
     * Each call constructs a new detector.
     */
    override fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): EmulatorDetector =
        EmulatorDetector(scope.get<Context>())
}
