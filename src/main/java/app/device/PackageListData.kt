/*
 * Serializable holder for a list of package digests, whose toString labels it Data.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class PackageListData(
    val packages: List<AndroidMessageDigest>,
) {
    override fun toString(): String = "Data(packages=$packages)"
}
