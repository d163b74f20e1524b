/*
 * Builds a UsbDeviceProvider when Koin calls it with a scope. It takes the Context and the
 * PhoneSourceResolver from that scope without qualifiers.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UsbDeviceProviderFactory : (Scope, ParametersHolder) -> UsbDeviceProvider {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): UsbDeviceProvider {
        return UsbDeviceProvider(
            scope.get<Context>(Context::class, null, null),
            scope.get<PhoneSourceResolver>(
                PhoneSourceResolver::class,
                null,
                null
            )
        )
    }
}
