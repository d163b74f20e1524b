package app.device

import kotlinx.serialization.Serializable

/**
 * A single field, so the serialized form is one object keyed deviceToken.
 */
@Serializable
internal data class Data(val deviceToken: String)
