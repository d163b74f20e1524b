/*
 * Reads a string by wrapping the given SystemPropertiesWorker and calling readValue.
 */
package app.device

private class StringFetchLambda(
    private val source: SystemPropertiesWorker,
) {

    internal suspend fun fetch(): String = SystemPropertiesWorker.of(source).readValue()
}
