/*
 * Maps a JSON element to its primitive content string; non-primitive elements make jsonPrimitive
 * throw.
 */
package app.device

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

private object JsonElementStringMapper : (JsonElement) -> CharSequence {
    override fun invoke(element: JsonElement): CharSequence {
        return element.jsonPrimitive.content
    }
}
