package app.device

import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization the property name ubaToken is used unchanged as the key.
 */
@Serializable
data class UbaToken(val ubaToken: String)
