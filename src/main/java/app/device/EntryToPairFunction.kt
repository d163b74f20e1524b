/*
 * Function object that turns a map entry into a Pair of its key and value.
 */
package app.device

import kotlin.Pair

internal object EntryToPairFunction : (Map.Entry<Any?, Any?>) -> Pair<Any?, Any?> {
    override fun invoke(entry: Map.Entry<Any?, Any?>): Pair<Any?, Any?> {
        return entry.key to entry.value
    }
}
