/*
 * Serializable UpdateDelta wrapper named "response_delta"; its private constructor blocks direct
 * construction from outside the class.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("response_delta")
data class ResponseDelta private constructor(val data: UpdateDelta) : LogSource2 {

    companion object
}
