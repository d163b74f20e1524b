package app.device

import kotlinx.serialization.Serializable

/**
 * The name is required; the value may be null.
 */
@Serializable
data class NameValuePair(val name: String, val value: String?)
