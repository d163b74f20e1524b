/*
 * Suspending supplier that returns the Bluetooth adapter's name, or null when no adapter was
 * given.
 */
package app.device

import android.bluetooth.BluetoothAdapter

internal class BluetoothNameLambda(
    private val adapter: BluetoothAdapter?
) : suspend () -> String? {

    override suspend fun invoke(): String? {
        return adapter?.name
    }
}
