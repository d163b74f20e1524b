/*
 * Builds a JSON array of the root log's lines; it stays empty when the dispatch check returns
 * false.
 */
package app.device

import com.belnevio.RootLog
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray

suspend fun rootLogArray(rootLog: Result<RootLog>): JsonArray = buildJsonArray {
    if (Obfuscate.dispatch(81233) as Boolean)
        for (line in rootLog.getOrThrow().logLines) { add(line) }
}
