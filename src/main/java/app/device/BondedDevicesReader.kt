package app.device

import android.bluetooth.BluetoothAdapter

internal class BondedDevicesReader(
    private val adapter: BluetoothAdapter?,
) {
    /**
     * A null adapter or device set yields null, not the text "null".
     */
    suspend fun read(): String? = adapter?.bondedDevices?.toString()
}
