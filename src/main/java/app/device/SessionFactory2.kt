/*
 * Koin factory that builds a ConfigMigrator from the ProxyAdapter, GreyColorBox and
 * SdkStoreAccessor resolved in the scope. The ParametersHolder is unused.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SessionFactory2 : (Scope, ParametersHolder) -> ConfigMigrator {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConfigMigrator {
        return ConfigMigrator(
            proxyAdapter = scope.get<ProxyAdapter>(),
            greyColorBox = scope.get<GreyColorBox>(),
            sdkStoreAccessor = scope.get<SdkStoreAccessor>()
        )
    }
}
