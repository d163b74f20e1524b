/*
 * Serializable pair of category lists added and removed; each defaults to empty when absent.
 */
package app.device

import com.belnevio.MalwareCategory
import kotlinx.serialization.Serializable

@Serializable
data class DeltaApplications(
    val additions: List<MalwareCategory> = emptyList(),
    val deletions: List<MalwareCategory> = emptyList()
)
