/*
 * Declares the typed identifiers that store each category of collected device log. All of them
 * share DataKeys' default source and the LogCollectionResults type. The identifier function maps a
 * numeric id to one of five of these keys. It takes the id's remainder against a divisor derived
 * from KeyProvider and rejects every other result.
 */
package app.device

import kotlin.reflect.typeOf

object LogKeys {
    /**
     * Each property is created once, when the object initialises, so repeated reads return the
     * same identifier instance.
     */
    val accelerometerLogs: DataIdentifier<LogCollectionResults> = define("accelerometer_logs")
    val augmentedDeviceInfoLogs: DataIdentifier<LogCollectionResults> = define("augmented_device_info_logs")
    val batteryInfoLogs: DataIdentifier<LogCollectionResults> = define("battery_info_logs")
    val bluetoothInfoLogs: DataIdentifier<LogCollectionResults> = define("bluetooth_info_logs")
    val cameraInfoLogs: DataIdentifier<LogCollectionResults> = define("camera_info_logs")
    val deviceAccessLogs: DataIdentifier<LogCollectionResults> = define("device_access_logs")
    val deviceInfoLogs: DataIdentifier<LogCollectionResults> = define("device_info_logs")
    val gpsLocationLogs: DataIdentifier<LogCollectionResults> = define("gps_location_logs")
    val pollingGpsLocationLogs: DataIdentifier<LogCollectionResults> = define("polling_gps_location_logs")
    val grantedPermissionsLogs: DataIdentifier<LogCollectionResults> = define("granted_permissions_logs")
    val malwareInfoLogs: DataIdentifier<LogCollectionResults> = define("malware_info_logs")
    val netDataUsageLogs: DataIdentifier<LogCollectionResults> = define("net_data_usage_logs")
    val powerManagerLogs: DataIdentifier<LogCollectionResults> = define("power_manager_logs")
    val rootCheckLogs: DataIdentifier<LogCollectionResults> = define("root_check_logs")
    val rootDeepCheckLogs: DataIdentifier<LogCollectionResults> = define("root_deep_check_logs")
    val rootLocalCheckLogs: DataIdentifier<LogCollectionResults> = define("root_local_check_logs")
    val rootLocalDeepCheckLogs: DataIdentifier<LogCollectionResults> = define("root_local_deep_check_logs")
    val screenLogs: DataIdentifier<LogCollectionResults> = define("screen_logs")
    val sensorInfoLogs: DataIdentifier<LogCollectionResults> = define("sensor_info_logs")
    val spoofHistoryLogs: DataIdentifier<LogCollectionResults> = define("spoof_history_logs")
    val systemSettingsLogs: DataIdentifier<LogCollectionResults> = define("system_settings_logs")
    val telephonyInfoLogs: DataIdentifier<LogCollectionResults> = define("telephony_info_logs")
    val usbDeviceLogs: DataIdentifier<LogCollectionResults> = define("usb_device_logs")
    val wifiConnectionLogs: DataIdentifier<LogCollectionResults> = define("wifi_connection_logs")
    val wifiNeighborLogs: DataIdentifier<LogCollectionResults> = define("wifi_neighbor_logs")

    /**
     * Keyed look-up: the id modulo (KeyProvider.getKey() xor 0x316c1988) is the log's place in the
     * list above, counted from 1 (1 = accelerometer, 5 = camera, 13 = power manager, 23 = USB,
     * 25 = Wi-Fi neighbours).
     */
    fun identifier(id: Int): DataIdentifier<LogCollectionResults> = when (id % (KeyProvider.getKey() xor 0x316c1988)) {
        // Any other remainder throws, so only five of the twenty-five identifiers can be reached
        // by id. For example, a remainder of 2 throws. Kotlin's % keeps the sign of the dividend,
        // so a negative id gives a remainder of zero or less and always reaches the throw.
        1 -> accelerometerLogs
        5 -> cameraInfoLogs
        13 -> powerManagerLogs
        23 -> usbDeviceLogs
        25 -> wifiNeighborLogs
        else -> throw IllegalArgumentException("No log for id $id")
    }

    /**
     * Reified typeOf captures the full Kotlin type, so every identifier records
     * LogCollectionResults as its value type. The key strings passed in above are all distinct.
     */
    private inline fun <reified T : Any> define(key: String): DataIdentifier<T> =
        DataKeys.create(
            source = DataKeys.defaultSource,
            key = key,
            type = typeOf<T>(),
        )
}
