/*
 * Returns the TokenEnvelopeSerializer object, typed only as KSerializer<*>.
 */
package app.device

import kotlinx.serialization.KSerializer

internal fun SerializerAccess(): KSerializer<*> = TokenEnvelopeSerializer
