package app.device

internal class OptionalFloatFetcher(private val value: Result<Any?>) {
    /**
     * A missing reading becomes 0.0f, indistinguishable from a real zero.
     */
    suspend fun fetch(): Number {
        // A stored failure is rethrown before the value is read.
        val raw = CameraCharacteristicReader.read(
            CharacteristicsCaster.cast(value.getOrThrow()),
            SlotStateGenerator.current()
        ) as Float?
        return raw ?: 0.0f
    }
}
