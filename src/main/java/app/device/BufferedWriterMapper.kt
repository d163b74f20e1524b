/*
 * Wraps an OutputStreamWriter in a BufferedWriter of DEFAULT_BUFFER_SIZE, hands the delegate a
 * PrintWriter over it, and returns whatever useClosing yields.
 */
package app.device

import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.io.PrintWriter

internal class BufferedWriterMapper(
    private val delegate: (PrintWriter) -> Unit,
) : (OutputStreamWriter) -> Any? {
    override fun invoke(writer: OutputStreamWriter): Any? {
        val bufferedWriter = writer as? BufferedWriter ?: BufferedWriter(
            writer,
            DEFAULT_BUFFER_SIZE,
        )
        return bufferedWriter.useClosing { delegate(PrintWriter(it)) }
    }
}
