package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceToken(
  val deviceToken: String
) {
  /**
   * toString prints the raw token value under the label Data.
   */
  override fun toString(): String = "Data(deviceToken=$deviceToken)"
}
