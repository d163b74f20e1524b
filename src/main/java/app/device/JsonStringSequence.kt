/*
 * Lazily yields each element of a JSON array as a string, by index.
 */
package app.device

import org.json.JSONArray

internal fun JsonStringSequence(array: JSONArray): Sequence<String> = sequence {
    for (index in 0 until array.length()) {
        yield(array.getString(index))
    }
}
