/*
 * Returns the ambient temperature from a sensor result, or null if the result failed.
 */
package app.device

internal class FloatReader(private val value: Result<SensorData>) {
    suspend fun invoke(): Float? =
        value.getOrNull()?.ambientTemp
}
