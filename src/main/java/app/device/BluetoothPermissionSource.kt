package app.device

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

/**
 * The Bluetooth log: the adapter's name, state and bonded devices, the name and devices only while
 * the app holds the permission that guards them (BLUETOOTH_CONNECT from API 31, BLUETOOTH before).
 */
class BluetoothPermissionSource(
    private val context: Context,
    resolver: PhoneSourceResolver,
) : ResultLoader(LogKeys.bluetoothInfoLogs, resolver) {
    /**
     * Chosen once, at construction: from API 31, BLUETOOTH_CONNECT guards the name and the bonded
     * devices.
     */
    private val connectPermission = CriteriaFactory.permission(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT
        else Manifest.permission.BLUETOOTH
    )

    override suspend fun populate(results: LogResultBuilder) {
        // A null adapter is handed to each reader as it is.
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
        results.collect {
            collectString("name", permission = connectPermission) { BluetoothNameLambda(adapter)() }
            collectString("state") { bluetoothState(adapter) }
            collectBoolean("is_enabled") { BluetoothStateProbe(adapter)() }
            collectString("bonded_devices", permission = connectPermission) { BondedDevicesReader(adapter).read() }
        }
    }

    /**
     * Both the base version constraint and the Bluetooth hardware feature must hold.
     */
    override fun supportedVersion(): ConstraintBase =
        super.supportedVersion() + CriteriaFactory.feature("android.hardware.bluetooth")
}
