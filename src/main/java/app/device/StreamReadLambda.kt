/*
 * Turns a reader transform into a stream function. The stream is decoded with the given charset
 * and passed, together with the transform wrapped in ReaderTransformLambda, to TextReaders.read.
 */
package app.device

import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

private class StreamReadLambda(
    private val charset: Charset,
    private val transform: (Reader) -> Any
) : (InputStream) -> Any {
    override fun invoke(input: InputStream): Any {
        return TextReaders.read(InputStreamReader(input, charset), ReaderTransformLambda(transform))
    }
}
