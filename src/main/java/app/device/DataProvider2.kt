package app.device

import kotlin.coroutines.Continuation

/**
 * Base for providers that answer exactly one [DataIdentifier].
 *
 * Implementations override [load] only.
 */
abstract class DataProvider2<T>(
    private val identifier: DataIdentifier<T>,
) : ProbeSource {

    /**
     * A single-element list, so only this identifier should ever be routed here.
     */
    final override val identifiers: List<DataIdentifier<T>> = listOf(identifier)

    final override suspend fun probe(id: DataIdentifier<*>): Any? {
        // Any other identifier throws IllegalStateException instead of being loaded.
        check(id == identifier) {
            "DataProvider ${this::class.simpleName} was asked for unsupported ID: ${id.name}"
        }
        return load()
    }

    /** Load the single value owned by this provider. */
    abstract suspend fun load(): T
}
