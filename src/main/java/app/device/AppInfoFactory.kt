/*
 * Koin factory function that builds a PhoneSourceResolver by fetching its four dependencies from
 * the given scope. The parameters holder is never read.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppInfoFactory : Function2<Scope, ParametersHolder, PhoneSourceResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneSourceResolver {
        // Each lookup has no qualifier and no parameters, so it resolves the unqualified
        // definition of that type and fails if the scope has none.
        val context: Context = scope.get(Context::class, null, null)
        val config: PhoneSourceConfig = scope.get(PhoneSourceConfig::class, null, null)
        val packageManager: PackageManager = scope.get(PackageManager::class, null, null)
        val cache: PhoneSourceCache = scope.get(PhoneSourceCache::class, null, null)
        return PhoneSourceResolver(context, config, packageManager, cache)
    }
}
