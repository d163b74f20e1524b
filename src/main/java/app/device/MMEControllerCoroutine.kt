/*
 * Makes a suspend block that yields the sensor value of a successful result, or null on failure.
 */
package app.device

internal fun Result<SensorData>.FloatResultCoroutine(): suspend () -> Float? = {
    getOrNull()?.value
}
