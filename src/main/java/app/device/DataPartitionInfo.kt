/*
 * Holds two timestamp strings: directory creation and last update.
 */
package app.device

data class DataPartitionInfo(
    val dirCreationTimestamp: String,
    val dirUpdateTimestamp: String
)
