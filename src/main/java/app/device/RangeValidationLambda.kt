package app.device

internal class RangeValidationLambda(
    private val key: Result<Any?>,
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // getOrThrow rethrows a failed lookup instead of returning false.
        val iso = RangeCaster.toRange(CameraGetter2.get(CameraCharacteristicsCast.cast(key.getOrThrow()), CameraKeys2.ISO))
        if (iso != null) {
            // Valid only when neither bound is zero
            return RangeUpperHelper.upper(iso) != 0 && RangeLowerHelper2.lower(iso) != 0
        }
        // A missing ISO range counts as invalid.
        return false
    }
}
