/*
 * Turns a JSONObject's names into the key sequence that ChannelConfig.keySequence builds for the
 * held source.
 */
package app.device

import org.json.JSONObject

internal class JsonKeysMapper2(private val source : ChannelConfig) : Function1<JSONObject, Sequence<*>> {

    override fun invoke(json: JSONObject): Sequence<*> {
        return ChannelConfig.keySequence(source, json.names())
    }
}
