package app.device

// Second element of a successful result list; rethrows the failure otherwise.
internal fun <T> secondItem(result: Result<List<T>>): suspend () -> T? = {
    result.getOrThrow().getOrNull(1)
}
