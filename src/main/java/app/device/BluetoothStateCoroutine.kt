/*
 * Maps a Bluetooth adapter's state constant to a readable label, giving null without an adapter
 * and "OTHER" for any unlisted state.
 */
package app.device

import android.bluetooth.BluetoothAdapter

internal suspend fun bluetoothState(adapter: BluetoothAdapter?): String? = when (adapter?.state) {
    BluetoothAdapter.STATE_ON -> "ON"
    BluetoothAdapter.STATE_TURNING_ON -> "TURNING ON"
    BluetoothAdapter.STATE_OFF -> "OFF"
    BluetoothAdapter.STATE_TURNING_OFF -> "TURNING OFF"
    null -> null
    else -> "OTHER"
}
