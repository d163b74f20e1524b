/*
 * Fills a JSON object builder from a FailureGroup with an "attributes" array built by
 * StringSetJsonLambda, the name of its ConsentType category and a nullable cause string.
 */
package app.device

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlin.jvm.internal.Lambda

internal class ErrorReportBuilder(private val parent: FailureGroup) : Lambda<Unit>(1), Function1<JsonObjectBuilder, Unit> {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.putJsonArray("attributes", StringSetJsonLambda(parent))
        builder.put("category", (parent.lookup(100574) as ConsentType).name)
        builder.put("cause", parent.lookup(185671) as String?)
    }
}
