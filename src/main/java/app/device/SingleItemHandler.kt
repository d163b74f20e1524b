package app.device

abstract class SingleItemHandler<T>(
    identifier: DataIdentifier<T>,
    resolver: PhoneSourceResolver,
) : DataProvider(resolver) {
    private val queryList: List<DataIdentifier<T>> = listOf(identifier)

    override fun queries(): List<DataIdentifier<T>> = queryList

    abstract suspend fun load(): T

    /**
     * Ignores which query was passed, since queries() only ever holds the one identifier.
     */
    override suspend fun fetch(query: DataIdentifier<*>): Any? = load()
}
