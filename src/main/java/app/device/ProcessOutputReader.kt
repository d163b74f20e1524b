/*
 * Returns the first line of a process's UTF-8 output, throwing if there is none.
 */
package app.device

import java.io.InputStreamReader
import kotlin.io.readLines

private object ProcessOutputReader : (Process) -> String {
    override fun invoke(process: Process): String {
        return InputStreamReader(process.inputStream, Charsets.UTF_8).readLines().first()
    }
}
