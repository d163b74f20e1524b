package app.device

/**
 * Yields null when the dispatcher returns no pair, otherwise the pair's first element.
 */
internal class PairLookupLambda(private val provider: PairProvider) : suspend () -> Int? {
    override suspend fun invoke(): Int? {
        // The numbers are selector codes that pick the operation inside each dispatcher.
        val pair = provider.dispatch(129581, LookupKeys.dispatch(135388) as LookupKey) as Pair<*, *>?
        return pair?.first as Int?
    }
}
