/*
 * Suspends to read and return the ServerPlaceSource contents as a String.
 */
package app.device

internal class ConfigFetchLambda(
    private val source: ServerPlaceSource,
) {
    suspend fun fetch(): String = source.readContents()
}
