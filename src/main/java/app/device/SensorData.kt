package app.device

/**
 * Every field defaults to zero, so a sensor that was never read looks the same as a real zero
 * reading.
 */
data class SensorData(
    var accelerometerX: Float = 0f,
    var accelerometerY: Float = 0f,
    var accelerometerZ: Float = 0f,
    var accelerometerAccuracy: Int = 0,
    var gyroscopeX: Float = 0f,
    var gyroscopeY: Float = 0f,
    var gyroscopeZ: Float = 0f,
    var gyroscopeAccuracy: Int = 0,
    var geomagneticX: Float = 0f,
    var geomagneticY: Float = 0f,
    var geomagneticZ: Float = 0f,
    var geomagneticAccuracy: Int = 0,
    var light: Float = 0f,
    var pressure: Float = 0f,
    var ambientTemp: Float = 0f,
    var humidity: Float = 0f
) {
    /**
     * The sensor readers' keyed read: the id modulo (KeyProvider.getKey() xor 0x316c1988) picks the
     * value (18 the accelerometer's accuracy, 19 light, 22 pressure, 26 humidity).
     */
    fun read(id: Int): Any = when (id % (KeyProvider.getKey() xor 0x316c1988)) {
        18 -> accelerometerAccuracy
        19 -> light
        22 -> pressure
        26 -> humidity
        else -> throw IllegalArgumentException("No sensor value for id $id")
    }
}
