/*
 * Serializable wrapper around a VersionedType, written under the serial name "request" and usable
 * as a LogSource.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("request")
public data class SigFileRequest(public val data: VersionedType) : LogSource {
    public companion object
}
