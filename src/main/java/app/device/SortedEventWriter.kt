package app.device

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

/**
 * Writes each failure group as one object of the "failures" array, in the groups' order.
 */
internal class SortedEventWriter(private val groups: List<FailureGroup>) : (JsonArrayBuilder) -> Unit {
    override fun invoke(builder: JsonArrayBuilder) {
        // The output follows the list's order, and an empty list gives an empty array.
        groups.forEach { builder.addJsonObject(ErrorReportBuilder(it)) }
    }
}
