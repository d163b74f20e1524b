/*
 * Wraps package list data as a serializable log source named android_message_digest.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("android_message_digest")
data class AmdApplicationObject(
    private val data: PackageListData
) : LogSource
