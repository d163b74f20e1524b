/*
 * Builds a ConfigHolder2 backed by the EncryptedPreferenceStore resolved from the dependency
 * scope; parameters are unused.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceFactory3 : (Scope, ParametersHolder) -> ConfigHolder2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ConfigHolder2(scope.get<EncryptedPreferenceStore>())
}
