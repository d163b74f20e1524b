/*
 * Koin factory function that builds a DeviceInfoCollector3 from five scope-resolved dependencies,
 * passed in the order its constructor takes them. The parameters holder is never read.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory8 : Function2<Scope, ParametersHolder, DeviceInfoCollector3> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfoCollector3 {
        // All lookups are unqualified and take no parameters. If any one of these types has no
        // definition, the whole construction fails.
        val context: Context = scope.get(Context::class, null, null)
        val source: CollectorSource = scope.get(CollectorSource::class, null, null)
        val store: CollectorStore = scope.get(CollectorStore::class, null, null)
        val registry: CollectorRegistry = scope.get(CollectorRegistry::class, null, null)
        val settings: CollectorSettings = scope.get(CollectorSettings::class, null, null)
        return DeviceInfoCollector3(context, source, store, registry, settings)
    }
}
