/*
 * Returns CustomerMessagesGetSerializer, typed only as a star-projected KSerializer.
 */
package app.device

import kotlinx.serialization.KSerializer

public object SerializerAccess {
    public fun serializer(): KSerializer<*> {
        return CustomerMessagesGetSerializer
    }
}
