/*
 * Koin definition function that builds a BluetoothPermissionSource from the Context and
 * PhoneSourceResolver it resolves from the given scope.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BluetoothPermissionSourceFactory : (Scope, ParametersHolder) -> BluetoothPermissionSource {
    override fun invoke(p1: Scope, p2: ParametersHolder): BluetoothPermissionSource {
        val configuration: Context = p1.get()
        val phoneSource: PhoneSourceResolver = p1.get()
        return BluetoothPermissionSource(configuration, phoneSource)
    }
}
