/*
 * Holds named JSON log arrays, a timestamp, elapsed milliseconds and details.
 */
package app.device

import kotlinx.serialization.json.JsonArray

data class LogGenerationResults(
    val logsByName: Map<String, JsonArray>,
    val timestamp: String,
    val timeTakenMs: Long,
    val details: Map<String, LogCollectionResults>,
)
