/*
 * Serializable pair of string lists, one holding inputs and one holding outputs.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Io(
    val inputs: List<String>,
    val outputs: List<String>
)
