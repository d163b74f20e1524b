/*
 * Turns regex matches into a key-value map. When a key set is given, only those keys are kept; a
 * null set keeps all keys.
 */
package app.device

import kotlin.text.Regex

private class RegexFilter(private val allowedKeys: Set<String>?, private val regex: Regex) :
    (Sequence<RegexMatch>) -> Map<String, String> {
    override fun invoke(sequence: Sequence<RegexMatch>): Map<String, String> {
        val pairs = sequence.mapNotNull(RegexPairMatcher(regex))
        // With duplicate keys, toMap keeps the last pair seen.
        return if (allowedKeys == null) pairs.toMap()
        else pairs.filter(PairKeyFilterLambda(allowedKeys)).toMap()
    }
}
