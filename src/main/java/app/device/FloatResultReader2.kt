/*
 * Reads a float from a successfully obtained sensor; a failed result yields null.
 */
package app.device

internal class FloatResultReader2(
    private val result: Result<SensorData>,
) : suspend () -> Float? {
    override suspend fun invoke(): Float? {
        val sensor = result.getOrNull()
        return if (sensor != null) sensor.read(90920) as Float else null
    }
}
