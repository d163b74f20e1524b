package app.device

private class FloatReader(private val value: Result<CommonSensorsViewModel>) {
    /**
     * A failed result yields null and its exception is dropped.
     */
    suspend fun invoke(): Float? =
        (value.getOrNull()
            ?: return null).avgTemperatureCelsius
}
