/*
 * Fetches a datum by key and returns the Int second element of the resulting Pair, or null when
 * the fetch returns null.
 */
package app.device

class PairSecondLambda(private val source: DatumResolver) {
  suspend fun invoke(): Int? = source.fetch(129581, DatumKeys.keyFor(135388) as DataIdentifier).let { result ->
    (result as Pair<*, *>?)?.second as Int?
  }
}
