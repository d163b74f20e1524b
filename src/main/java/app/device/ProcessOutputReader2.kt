/*
 * Reads a process's whole standard output as text, until the stream closes.
 */
package app.device

object ProcessOutputReader2 : Function1<Process, String> {
    override fun invoke(process: Process): String = process.inputStream.reader().readText()
}
