/*
 * Serializable pair of data and its digest; a missing gzip field decodes as null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Header(
  public val data: String,
  public val digest: String,
  public val gzip: Boolean? = null,
)
