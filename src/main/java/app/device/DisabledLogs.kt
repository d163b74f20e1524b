/*
 * Serializable list of strings; a missing disabledLogs field decodes as an empty list.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DisabledLogs(
    val disabledLogs: List<String> = emptyList(),
)
