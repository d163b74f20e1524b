/*
 * Turns a JSON object's names() array, which is null when the object is empty, into keys derived
 * by the owner.
 */
package app.device

import org.json.JSONObject

internal class JsonKeysMapper(private val owner: ChannelConfig) : Function1<JSONObject, Sequence<String>> {
  override fun invoke(it: JSONObject): Sequence<String> = owner.keysOf(json = it.names())
}
