package app.device

import kotlinx.serialization.Serializable

@Serializable
data class VersionedData(
  public val type: String,
  public val fromVersion: String,
  public val toVersion: String? = null,
) {
  /**
   * The printed name is Data, not VersionedData.
   */
  override fun toString(): String = "Data(type=$type, fromVersion=$fromVersion, toVersion=$toVersion)"
}
