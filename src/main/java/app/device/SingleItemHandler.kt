package app.device

abstract class SingleItemHandler<T>(
    identifier: DataIdentifier<T>,
    resolver: PhoneSourceResolver,
) : DataProvider(resolver) {
    override val identifiers: List<DataIdentifier<*>> = listOf(identifier)

    abstract suspend fun load(): T

    /**
     * Ignores which query was passed, since identifiers only ever holds the one identifier.
     */
    override suspend fun computeValue(id: DataIdentifier<*>): Any? = load()
}
