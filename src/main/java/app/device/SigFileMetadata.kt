/*
 * Holds a type and a version string, compared by value.
 */
package app.device

data class SigFileMetadata(
    val type: String,
    val version: String,
)
