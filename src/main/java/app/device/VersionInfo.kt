/*
 * A serializable record that pairs an id with a local version string and a remote one.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class VersionInfo private constructor(
  val id: Int,
  var version: String? = null,
  val remoteVersion: String? = null,
) {
  /**
   * Public construction always starts with version null, and because version is a var it can be
   * set afterwards.
   */
  constructor(id: Int, remoteVersion: String?) : this(id, null as String?, remoteVersion)

  /**
   * For example, id 3 with remoteVersion "2" prints id=3: {version=null, remoteVersion=2}.
   */
  override fun toString(): String = "id=$id: {version=$version, remoteVersion=$remoteVersion}"
}
