/*
 * Runs a block on a CellReader tied to this builder and to the JSON being built, returns that
 * JSON, and appends it to results with the reader's attributes and failures. The public
 * constructor keeps failure collection off; when it is on, grouped failures are written into a
 * "failures" array.
 */
package app.device

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

class LogResultBuilder private constructor(
    internal val source: PhoneSourceResolver,
    private val collectFailures: Boolean
) {
    constructor(source: PhoneSourceResolver) : this(source, false)
    internal val results = mutableListOf<ObjectCollectionResults>()

    suspend fun collect(block: suspend CellReader.() -> Unit): JsonObject {
        // Assigned inside the buildJsonObject lambda and read again after it returns, when the
        // results entry is built.
        lateinit var collector: CellReader
        val json = buildJsonObject {
            collector = CellReader(this@LogResultBuilder, this)
            block(collector)
            if (collectFailures) {
                val failureGroups = FailureGroup.itemGrouper.group(collector.failures)
                putJsonArray(
                    "failures",
                    SortedEventWriter(failureGroups)
                )
            }
        }
        this.results.add(
            ObjectCollectionResults(
                logObject = json,
                attributes = collector.attributes,
                failures = collector.failures,)
        )
        return json
    }
}
