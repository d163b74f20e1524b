package app.device

internal class PairIntLambda(
    private val value: Result<Pair<*, *>?>
) {
    /** The pair's first value as an Int, 0 when there is no pair (as ValueExtractor gives the second). */
    suspend operator fun invoke(): Int {
        val pair = value.getOrThrow()
        // first must be a Number; anything else throws ClassCastException.
        return pair?.let { (it.first as Number).toInt() } ?: 0
    }
}
