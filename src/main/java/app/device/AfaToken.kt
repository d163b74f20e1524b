/*
 * Serializable wrapper for one token string stored under the key afa_token.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AfaToken(
    @SerialName("afa_token")
    private val afaToken: String,
) {
    override fun toString(): String = "Data(afaToken=$afaToken)"
}
