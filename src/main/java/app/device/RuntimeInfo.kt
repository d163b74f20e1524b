/*
 * Immutable value holding version and protection status strings.
 */
package app.device

data class RuntimeInfo(
    val version: String,
    val protectionStatus: String,
)
