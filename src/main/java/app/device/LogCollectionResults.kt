/*
 * Groups one log's collected objects under a name and constraint, and derives a JSON array plus
 * flattened attribute and failure lists from them.
 */
package app.device

import kotlinx.serialization.json.JsonArray

data class LogCollectionResults(
    val logName: String,
    val logConstraint: ConstraintBase,
    val objectResults: List<ObjectCollectionResults>
) {
    /**
     * Derived once at construction, in objectResults order, so later changes to that list are not
     * reflected here.
     */
    internal val jsonArray: JsonArray = JsonArray(
        this.objectResults.map { entryResults -> entryResults.logObject }
    )

    val attributes: List<LogAttribute> = this.objectResults.flatMap { it.attributes }

    val failures: List<AttrFailure> = this.objectResults.flatMap { it.failures }
}
