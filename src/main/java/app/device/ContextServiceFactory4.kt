/*
 * Koin factory that builds a new DeviceInfoWorker from the scope's Context, DataFetcher and
 * PhoneSourceResolver. The ParametersHolder is ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceFactory4 : (Scope, ParametersHolder) -> DeviceInfoWorker {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceInfoWorker {
        return DeviceInfoWorker(
                context = scope.get<Context>(),
                dataFetcher = scope.get<DataFetcher>(),
                phoneSourceResolver = scope.get<PhoneSourceResolver>()
        )
    }
}
