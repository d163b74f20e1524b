/*
 * Builds a SensorMagnitudeReader for the dependency container from the Context resolved in the
 * scope; parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextFactory2 : (Scope, ParametersHolder) -> SensorMagnitudeReader {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SensorMagnitudeReader(scope.get<Context>())
}
