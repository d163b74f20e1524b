/*
 * Answers three data identifiers by briefly sampling device sensors. One identifier reports the
 * accelerometer magnitude and whether it falls outside a band near gravity, while the other two
 * return sensor snapshots covering two or seven sensor types. Each read registers one forwarder on
 * every requested sensor and feeds events into running statistics for about 100 ms. It then
 * unregisters the forwarder and converts the statistics into a snapshot.
 */
package app.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlin.math.sqrt

class SensorMagnitudeReader(
    private val appContext: Context
) : ProbeSource {
    override val identifiers: List<DataIdentifier<*>> = listOf(
        DataKeys.dataIdentifier(23210),
        DataKeys.dataIdentifier(96701),
        DataKeys.dataIdentifier(108307)
    )

    /**
     * Identifiers outside the three listed return null rather than throwing.
     */
    override suspend fun probe(identifier: DataIdentifier<*>): Any? {
        return when (identifier) {
            DataKeys.dataIdentifier(23210) -> {
                val snapshot = readSensors(listOf(Sensor.TYPE_ACCELEROMETER))
                // Example: a device at rest reading (0, 0, 9.8) gives a magnitude of 9.8, which is
                // inside 9.4 to 10.2, so the flag is false.
                val magnitude = magnitude(snapshot)
                // Flags readings whose magnitude lies outside the range around standard gravity
                AccelerometerModel(
                    magnitude.toString(),
                    (!(magnitude > 9.4) || !(magnitude < 10.2)).toString()
                )
            }
            DataKeys.dataIdentifier(96701) -> {
                readSensors(listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE))
            }
            DataKeys.dataIdentifier(108307) -> {
                readSensors(
                    listOf(
                        Sensor.TYPE_ACCELEROMETER,
                        Sensor.TYPE_GYROSCOPE,
                        Sensor.TYPE_MAGNETIC_FIELD,
                        Sensor.TYPE_AMBIENT_TEMPERATURE,
                        Sensor.TYPE_LIGHT,
                        Sensor.TYPE_PRESSURE,
                        Sensor.TYPE_RELATIVE_HUMIDITY
                    )
                )
            }
            else -> null
        }
    }

    /**
     * Reads only the accelerometer fields of the snapshot, so the other sensor types do not affect
     * the result.
     */
    private fun magnitude(data: SensorData): Double {
        val x = data.accelerometerX.toDouble()
        val y = data.accelerometerY.toDouble()
        val z = data.accelerometerZ.toDouble()
        return sqrt(x * x + y * y + z * z)
    }

    private suspend fun readSensors(sensorTypes: List<Int>): SensorData {
        val manager = ContextCompat.getSystemService(appContext, SensorManager::class.java)
            ?: throw IllegalStateException("SensorManager unavailable")
        val stats = RunningStatistics()
        val forwarder = SensorEventForwarder(stats)
        try {
            sensorTypes.forEach { type ->
                val sensor = manager.getDefaultSensor(type)
                manager.registerListener(forwarder, sensor, SensorManager.SENSOR_DELAY_GAME)
            }
            // This 100 ms wait is the whole sampling window, and events arriving after
            // unregistering are not counted.
            delay(100)
        } finally {
            // Unregistering in finally stops the listener even if the coroutine is cancelled
            // during the delay.
            manager.unregisterListener(forwarder)
        }
        return stats.toSensorData()
    }
}
