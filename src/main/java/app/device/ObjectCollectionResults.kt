/*
 * Bundles a built JSON log object with its collected attributes and failures.
 */
package app.device

import kotlinx.serialization.json.JsonObject

data class ObjectCollectionResults(
    internal val logObject: JsonObject,
    internal val attributes: Set<LogAttribute>,
    internal val failures: List<AttrFailure>,
)
