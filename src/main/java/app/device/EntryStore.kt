/*
 * A coroutine context element, found through Key, that holds two separate stores. One is a map
 * from DataIdentifier to ConfigHolder, read and written only under the Mutex by putAll and filter.
 * The other is an AttributeStore that update and remove change without taking the lock.
 */
package app.device

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EntryStore : AbstractCoroutineContextElement(Key) {
    private val store = AttributeStore()
    private val mutex = Mutex()
    private val entries: MutableMap<DataIdentifier<*>, ConfigHolder> = mutableMapOf()

    suspend fun putAll(list: List<Pair<DataIdentifier<*>, ConfigHolder>>) {
        // Identifiers already present have their holders replaced.
        mutex.withLock { entries.putAll(list) }
    }

    /**
     * The list is copied while the lock is held, so later putAll calls do not change a returned
     * result.
     */
    suspend fun filter(keys: Collection<DataIdentifier<*>>): List<Pair<DataIdentifier<*>, ConfigHolder>> {
        return mutex.withLock {
            entries.asSequence()
                .filter(KeyFilterLambda(keys))
                .map(Map.Entry<DataIdentifier<*>, ConfigHolder>::toPair)
                .toList()
        }
    }

    fun update(marker: Marker2<*>, value: Any) {
        store[marker] = value
    }

    fun remove(marker: Marker2<*>) = store.remove(marker)

    companion object Key : CoroutineContext.Key<EntryStore>
}
