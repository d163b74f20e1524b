/*
 * Returns the stored Result's sensor reading, or null when the Result holds a failure.
 */
package app.device

class FloatResultLambda(
    private val result: Result<SensorData>
) {
    suspend operator fun invoke(): Float? {
        val sensor = result.getOrNull()
        return sensor?.reading()
    }
}
