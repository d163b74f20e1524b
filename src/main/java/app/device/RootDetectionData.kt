/*
 * Groups a version string with sets of root binary, root app and root-hiding app names.
 */
package app.device

data class RootDetectionData(
    val version: String,
    val rootBinaries: Set<String>,
    val rootApplicationSet: Set<String>,
    val rootHiderApplicationSet: Set<String>
)
