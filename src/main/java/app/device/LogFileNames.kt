package app.device

import com.belnevio.MMEConstants

/**
 * Each log's file: the tag its collected array is configured and sent under, and the datum it is
 * collected from (LogKeys). ANDROID_MESSAGE_DIGEST is no log file.
 */
internal enum class LogFileNames(val log: MMEConstants.Logs, val source: DataIdentifier<LogCollectionResults>) {
    /**
     * Each entry pairs a log with its datum; a log with no entry gets null from fromLog.
     */
    ACCELEROMETER(MMEConstants.Logs.ACCELEROMETER, LogKeys.accelerometerLogs),
    AUGMENTED_DEVICE_INFO(MMEConstants.Logs.AUGMENTED_DEVICE_INFO, LogKeys.augmentedDeviceInfoLogs),
    BATTERY_INFO(MMEConstants.Logs.BATTERY_INFO, LogKeys.batteryInfoLogs),
    BLUETOOTH_INFO(MMEConstants.Logs.BLUETOOTH_INFO, LogKeys.bluetoothInfoLogs),
    CAMERA_INFO(MMEConstants.Logs.CAMERA_INFO, LogKeys.cameraInfoLogs),
    DEVICE_ACCESS(MMEConstants.Logs.DEVICE_ACCESS, LogKeys.deviceAccessLogs),
    DEVICE_INFO(MMEConstants.Logs.DEVICE_INFO, LogKeys.deviceInfoLogs),
    GPS_LOCATION(MMEConstants.Logs.GPS_LOCATION, LogKeys.gpsLocationLogs),
    GPS_POLLING_LOCATION(MMEConstants.Logs.GPS_POLLING_LOCATION, LogKeys.pollingGpsLocationLogs),
    GRANTED_PERMISSIONS(MMEConstants.Logs.GRANTED_PERMISSIONS, LogKeys.grantedPermissionsLogs),
    MALWARE_INFO(MMEConstants.Logs.MALWARE_INFO, LogKeys.malwareInfoLogs),
    NETWORK_DATA_USAGE(MMEConstants.Logs.NETWORK_DATA_USAGE, LogKeys.netDataUsageLogs),
    POWER_MANAGER(MMEConstants.Logs.POWER_MANAGER, LogKeys.powerManagerLogs),
    ROOT_DEEP_INFO(MMEConstants.Logs.ROOT_DEEP_INFO, LogKeys.rootDeepCheckLogs),
    ROOT_INFO(MMEConstants.Logs.ROOT_INFO, LogKeys.rootCheckLogs),
    SCREEN_INFO(MMEConstants.Logs.SCREEN_INFO, LogKeys.screenLogs),
    SENSOR_INFO(MMEConstants.Logs.SENSOR_INFO, LogKeys.sensorInfoLogs),
    SPOOF_HISTORY(MMEConstants.Logs.SPOOF_HISTORY, LogKeys.spoofHistoryLogs),
    SYSTEM_SETTINGS(MMEConstants.Logs.SYSTEM_SETTINGS, LogKeys.systemSettingsLogs),
    TELEPHONY_INFO(MMEConstants.Logs.TELEPHONY_INFO, LogKeys.telephonyInfoLogs),
    USB_DEVICE(MMEConstants.Logs.USB_DEVICE, LogKeys.usbDeviceLogs),
    WIFI_CONNECTION(MMEConstants.Logs.WIFI_CONNECTION, LogKeys.wifiConnectionLogs),
    WIFI_NEIGHBOR(MMEConstants.Logs.WIFI_NEIGHBOR, LogKeys.wifiNeighborLogs);

    /**
     * The tag is the source datum's name, so if two entries shared a datum, fromTag would only
     * ever find the first.
     */
    val tag: String
        get() = source.name

    companion object {
        /**
         * Linear scans over the entries: the first match wins, and an unknown log or tag gives
         * null.
         */
        fun fromLog(log: MMEConstants.Logs): LogFileNames? = entries.firstOrNull { it.log == log }

        fun fromTag(tag: String): LogFileNames? = entries.firstOrNull { it.tag == tag }
    }
}
