/*
 * Koin definition that builds a FeatureProbe from the Context and SettingsReader found in the
 * resolving scope, with no qualifier and the definition parameters unused.
 */
package app.device

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FeatureProbeDefinitionLambda : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FeatureProbe(
            context = scope.get(Context::class, null, null),
            settingsReader = scope.get(SettingsReader::class, null, null)
        )
}
