package app.device

import java.io.BufferedReader
import kotlin.jvm.internal.Ref

internal class ReadLinesAction(
    private val lineCount: Int,
    private val output: Ref.ObjectRef<String>,
) : (BufferedReader) -> Unit {
    /**
     * Reads exactly lineCount lines, each ending in a newline. Past the end of the stream, the
     * null is written as "null". Zero lines gives an empty string.
     */
    override fun invoke(reader: BufferedReader) {
        val lines = buildString {
            repeat(lineCount) {
                appendLine(reader.readLine())
            }
        }
        output.element = lines
    }
}
