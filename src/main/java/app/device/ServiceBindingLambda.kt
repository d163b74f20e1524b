/*
 * Koin factory lambda that builds a PreferencesHolder from the SettingsReader and ContextSource
 * resolved in the given scope. The passed parameters are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ServiceBindingLambda : Function2<Scope, ParametersHolder, PreferencesHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): PreferencesHolder {
        val settings = scope.get<SettingsReader>()
        val context = scope.get<ContextSource>()
        return PreferencesHolder(settings, context)
    }
}
