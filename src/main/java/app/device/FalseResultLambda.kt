package app.device

/** Reports "FALSE" for whatever error is passed in. */
internal class FalseResultLambda : suspend (Throwable) -> String {
    /**
     * The error is neither inspected nor rethrown, so every failure reads the same.
     */
    override suspend fun invoke(error: Throwable): String = "FALSE"
}
