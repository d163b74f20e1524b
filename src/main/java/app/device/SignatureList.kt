/*
 * Serializable LogSource2 holding one SignatureData under the serial name signature_list, with a
 * private constructor.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signature_list")
data class SignatureList private constructor(
    val data: SignatureData
) : LogSource2
