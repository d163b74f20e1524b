package app.device

internal class ResultCheckLambda(private val input: Result<Any?>) {
    suspend operator fun invoke(): Boolean {
        // getOrThrow rethrows the exception held by a failed input.
        val wrappedValue = ValueWrapper.wrap(this.input.getOrThrow())
        val result = ValueComparator.matches(wrappedValue, DefaultValueProvider.defaultValue)
        // A null comparison result counts as no match.
        return result ?: false
    }
}
