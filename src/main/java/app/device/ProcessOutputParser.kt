/*
 * Turns a process's output stream into a map by reading it through TextReaders with a RegexFilter
 * built from the keys and pattern.
 */
package app.device

import kotlin.text.Regex

internal class ProcessOutputParser(
    private val keys: Set<String>,
    private val pattern: Regex
) : (Process) -> MutableMap<String, String> {

    override fun invoke(process: Process): MutableMap<String, String> {
        // use closes the stream afterwards, even when reading throws.
        return process.inputStream.use { stream -> TextReaders.read(stream, RegexFilter(keys, pattern)) }
    }
}
