package app.device

internal class ContainsOneCheck(private val value: Result<Any?>) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        TypeResolver.resolve(value.getOrThrow()).asArrayOrNull<Int>()?.contains(1) ?: false
}
