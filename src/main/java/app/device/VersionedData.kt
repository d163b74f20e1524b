/*
 * Serializable type with a version range, read from the from_version and to_version keys; a
 * missing to_version becomes null.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionedData(
  public val type: String,
  @SerialName("from_version")
  public val fromVersion: String,
  @SerialName("to_version")
  public val toVersion: String? = null,
) {
  /**
   * Output is labelled Data, not VersionedData.
   */
  override fun toString(): String = "Data(type=$type, fromVersion=$fromVersion, toVersion=$toVersion)"
}
