/*
 * Wraps the file stream in a writer that uses the configured charset and passes the writer to
 * useClosing, which runs the block; whatever useClosing returns is passed back.
 */
package app.device

import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class CharsetWriteAction(
    private val charset: Charset,
    private val block: (OutputStreamWriter) -> Unit
) : (FileOutputStream) -> Any? {
    override fun invoke(stream: FileOutputStream): Any? {
        return OutputStreamWriter(stream, charset)
            .useClosing { writer -> block(writer) }
    }
}
