/*
 * Adapts a function that reads a Reader to InputStreamReader input by wrapping the input in a
 * BufferedReader with an 8,192-character buffer and passing both to TextReaders.read.
 */
package app.device

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader

class ReaderTransformLambda(
    private val transform: (Reader) -> Any?,
) : Function1<InputStreamReader, Any?> {
    override operator fun invoke(reader: InputStreamReader): Any? {
        val source: Reader = reader
        val buffered = if (source is BufferedReader) source else BufferedReader(source, 8 * 1024)
        return TextReaders.read(buffered, transform)
    }
}
