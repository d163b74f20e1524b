/*
 * Koin definition that builds a WifiScanPermissionCheck from the scope's DataFetcher and
 * PhoneSourceResolver, leaving the parameters holder unused.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceBinderFactory : (Scope, ParametersHolder) -> WifiScanPermissionCheck {
    override fun invoke(scope: Scope, holder: ParametersHolder): WifiScanPermissionCheck =
        WifiScanPermissionCheck(
            dataFetcher = scope.get(DataFetcher::class),
            sorceResolver = scope.get(PhoneSourceResolver::class),
        )
}
