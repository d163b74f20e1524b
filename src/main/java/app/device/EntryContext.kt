package app.device

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The trace of one SDK entry point: launchIn adds it (with the entry's signature) at the outermost
 * call, and traced steps push their labels onto it.
 */
class EntryContext(signature: String) : AbstractCoroutineContextElement(Key) {
    /**
     * Starts with the signature, so entries[0] is always the entry point; labels follow in push
     * order.
     */
    val entries: MutableList<String> = mutableListOf(signature)

    fun push(label: String) {
        entries.add(label)
    }

    companion object Key : CoroutineContext.Key<EntryContext>
}
