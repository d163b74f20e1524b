/*
 * Creates the holder's SensorReader on the first invoke, starts it with the holder's probe, and
 * returns that same reader on later calls.
 */
package app.device

private class SessionInitLambda(private val holder: EmulatorDetector) {
    suspend operator fun invoke(): SensorReader {
        if (holder.sensorReader == null) {
            holder.sensorReader = SensorReader()
            holder.sensorReader?.start(holder.probe)
        }
        return holder.sensorReader!!
    }
}
