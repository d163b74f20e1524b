/*
 * Serializable LogSource wrapper that carries one DiagnosticEvent under the key "data".
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomApplicationObject(@SerialName("data")
                                   var data: DiagnosticEvent) : LogSource
