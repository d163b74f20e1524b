/*
 * Returns the "auto_punctuate" system string from the session runner's reader, or null when the
 * reader gives null.
 */
package app.device

internal class AutoPunctuateReader(
    private val source: SessionRunner,
) {
    suspend fun read(): String? =
        source.reader.getSystemString("auto_punctuate")
}
