package app.device

import kotlinx.serialization.Serializable

/**
 * The application object that carries an AFA token.
 */
@Serializable
data class ModelA(val data: AfaToken) : LogSource
