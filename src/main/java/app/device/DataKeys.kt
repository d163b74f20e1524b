package app.device

import android.net.Network
import android.net.wifi.ScanResult
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Builds the [DataIdentifier]s of the collected data; an identifier's name is its source and key.
 */
object DataKeys {
    /**
     * The source half of every identifier here: "uba_token" becomes "inmobile:uba_token".
     */
    const val defaultSource = "inmobile"

    /**
     * The type is kept beside the name, but the name is only "$source:$key", so two keys that
     * differ only in type share a name.
     */
    fun <T> create(source: String, key: String, type: KType): DataIdentifier<T> =
        DataIdentifier("$source:$key", type)

    /** The stored UBA token. */
    val storedEvent: DataIdentifier<String?> = create(defaultSource, "uba_token", typeOf<String?>())

    /** The accelerometer's magnitude sample (SensorMagnitudeReader). */
    internal val accelerometerSample: DataIdentifier<AccelerometerModel> =
        create(defaultSource, "accelerometer_sample", typeOf<AccelerometerModel>())

    /** The accelerometer and gyroscope readings (SensorMagnitudeReader). */
    internal val motionSensors: DataIdentifier<SensorData> = create(defaultSource, "motion_sensors", typeOf<SensorData>())

    /** The readings of every sensor SensorMagnitudeReader samples. */
    internal val allSensors: DataIdentifier<SensorData> = create(defaultSource, "all_sensors", typeOf<SensorData>())

    /** The device's networks (NetworkListSource). */
    internal val networks: DataIdentifier<List<Network>> = create(defaultSource, "networks", typeOf<List<Network>>())

    /** The Wi-Fi scan results (WifiScanSource). */
    internal val wifiScanResults: DataIdentifier<List<ScanResult>> =
        create(defaultSource, "wifi_scan_results", typeOf<List<ScanResult>>())

    /**
     * Keyed look-up, the id modulo (KeyProvider.getKey() xor 0x316c1988): 2 = the accelerometer
     * sample, 1 = the motion sensors, 3 = all sensors, 10 = the Wi-Fi scan results.
     */
    fun dataIdentifier(id: Int): DataIdentifier<*> = when (id % (KeyProvider.getKey() xor 0x316c1988)) {
        // The cases are not in id order: 2 is the accelerometer sample and 1 the motion sensors.
        // Remainders 0 and 4 to 9 throw, as does any other remainder with no case.
        2 -> accelerometerSample
        1 -> motionSensors
        3 -> allSensors
        10 -> wifiScanResults
        else -> throw IllegalArgumentException("No data identifier for id $id")
    }

    /** The device's displays (DisplayInfoProvider). */
    internal val displayList: DataIdentifier<List<DisplayInfo>> =
        create(defaultSource, "display_list", typeOf<List<DisplayInfo>>())

    /** The device id a GDIS event carries. */
    val deviceData: DataIdentifier<String?> get() = DeviceIdKeys.deviceId1()
}
