/*
 * Unwraps the Result as SensorData and reads a float from it; a failed Result gives null.
 */
package app.device

internal class ResultFloatReader(
  private val result: Result<Any?>,
) {
  public suspend fun read(): Float? {
    val value = result.getOrNull() as SensorData?
    return value?.let { sensor -> sensor.read(1953) as Float }
  }
}
