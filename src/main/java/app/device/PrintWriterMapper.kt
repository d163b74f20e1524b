/*
 * Wraps the buffered writer in a PrintWriter and hands it, with the block, to use, returning that
 * result.
 */
package app.device

import java.io.BufferedWriter
import java.io.Closeable
import java.io.PrintWriter

internal class PrintWriterMapper(private val block: (Closeable) -> Any?) : (BufferedWriter) -> Any? {
    override fun invoke(buffer: BufferedWriter): Any? {
        return use(PrintWriter(buffer), block)
    }

}
