/*
 * A stored failure is rethrown, and a null pair gives null.
 */
package app.device

internal class PairSecondReader(
    private val input: Result<Pair<*, Int>?>
) {
    suspend operator fun invoke(): Int? {
        val pair = input.getOrThrow() ?: return null
        return pair.second
    }
}
