/*
 * Sensor listener that sends each reading to a shared RunningStatistics, chosen by sensor type.
 * Accelerometer, gyroscope and magnetic field readings pass x, y, z and accuracy to add1, add2 and
 * add3. Light, ambient temperature, pressure and relative humidity readings pass only values[0] to
 * addQ, addS, addR and addP. Events from any other sensor type are ignored. Failures are logged
 * and not rethrown to the sensor framework.
 */
package app.device

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * The statistics object receives every reading. This listener keeps no state of its own.
 */
class SensorEventForwarder internal constructor(private val runningStatistics: RunningStatistics) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Catching Throwable means even an index error from a values array shorter than expected
        // ends as a log line and not a crash in the callback.
        try {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    runningStatistics.add1(
                        event.values[0],
                        event.values[1],
                        event.values[2],
                        event.accuracy
                    )
                }

                Sensor.TYPE_GYROSCOPE -> {
                    runningStatistics.add2(
                        event.values[0],
                        event.values[1],
                        event.values[2],
                        event.accuracy
                    )
                }

                Sensor.TYPE_MAGNETIC_FIELD -> {
                    runningStatistics.add3(
                        event.values[0],
                        event.values[1],
                        event.values[2],
                        event.accuracy
                    )
                }

                // For single-value sensors the event's accuracy is dropped, and only the first
                // value is forwarded.
                Sensor.TYPE_LIGHT -> {
                    runningStatistics.addQ(
                        event.values[0]
                    )
                }

                Sensor.TYPE_AMBIENT_TEMPERATURE -> {
                    runningStatistics.addS(
                        event.values[0]
                    )
                }

                Sensor.TYPE_PRESSURE -> {
                    runningStatistics.addR(
                        event.values[0]
                    )
                }

                Sensor.TYPE_RELATIVE_HUMIDITY -> {
                    runningStatistics.addP(
                        event.values[0]
                    )
                }
            }
        } catch (t: Throwable) {
            Logger.error("Failed to process Sensor event: $t")
        }
    }

    /**
     * Accuracy already travels with each three-axis event, so this callback does nothing.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
