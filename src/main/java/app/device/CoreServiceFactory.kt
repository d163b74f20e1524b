/*
 * Koin factory that wraps the scope's EncryptedPreferenceStore in a ProxyAdapter, ignoring any
 * passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoreServiceFactory : (Scope, ParametersHolder) -> ProxyAdapter {
    override fun invoke(scope: Scope, holder: ParametersHolder): ProxyAdapter {
        val prefs = scope.get<EncryptedPreferenceStore>()
        return ProxyAdapter(prefs)
    }
}
