package app.device

import android.bluetooth.BluetoothAdapter

/**
 * Async block used to determine and return if the bluetooth adapter is enabled, or null without an adapter.
 */
internal class BluetoothStateProbe(private val adapter: BluetoothAdapter?) {
    /**
     * Null means there is no adapter, while false means the adapter is disabled.
     */
    suspend operator fun invoke() = adapter?.isEnabled
}
