/*
 * Returns a sensor value as Int, or null if collection failed.
 */
package app.device

internal class FingerprintCountCollector(private val result: Result<SensorData>) {
    suspend operator fun invoke(): Int? {
        return result.getOrNull()?.read(32896) as Int?
    }
}
