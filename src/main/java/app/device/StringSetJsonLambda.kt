/*
 * Fills a JSON array builder with the failure group's attributes, sorted so that the output order
 * is stable.
 */
package app.device

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

internal class StringSetJsonLambda(private val source: FailureGroup) :
    Lambda<Unit>(1), Function1<JsonArrayBuilder, Unit> {
    override operator fun invoke(builder: JsonArrayBuilder) {
        source.attributes.sorted().forEach { builder.add(it) }
    }
}
