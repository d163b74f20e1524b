package app.device

internal class ValueExtractor(
    private val value: Result<Pair<*, *>?>
) {
    // Rethrows a stored failure; a missing pair yields 0.
    suspend fun extract(): Int {
        val pair = value.getOrThrow()
        // The second element must be a Number, or the cast throws ClassCastException.
        return pair?.let { (it.second as Number).toInt() } ?: 0
    }
}
