package app.device

internal class DeferredFloatReader(
    //Outcome is null when the result holds a failure.
    private val result: kotlin.Result<SensorData>
) {
    suspend fun read(): Float? {
        val sensorData = result.getOrNull() ?: return null
        // The cast is non-null, so a null read throws here.
        return sensorData.read(30970) as Float
    }
}
