/*
 * Exposes a JSONArray lazily as a sequence of its object elements.
 */
package app.device

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONArray.sequence(): Sequence<JSONObject> = sequence {
    for (index in 0 until length()) {
        yield(getJSONObject(index))
    }
}
