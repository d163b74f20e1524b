package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The application object that carries an AFA token.
 */
@Serializable
@SerialName("afa_token")
data class ModelA(val data: AfaToken) : LogSource
