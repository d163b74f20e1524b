/*
 * Reads the system time_12_24 setting as a string through the SessionRunner's reader.
 */
package app.device

internal class TimeFormatReader(
    private val settings: SessionRunner
) {
    suspend fun read(): String {
        return settings.reader.getSystemString("time_12_24") as String
    }
}
