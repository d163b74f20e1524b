/*
 * Declares a serializable response tagged "error" with an optional typed payload, buildable only
 * inside the class.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
data class ErrorResponse private constructor(val data: TypedPayload?) : LogSource2
