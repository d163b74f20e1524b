/*
 * Adapts a function over lines into one that reads a BufferedReader's line sequence.
 */
package app.device

import java.io.BufferedReader

internal class ReaderLinesFunction<R>(private val function: Sequence<String>.() -> R) : (BufferedReader) -> R {
    override fun invoke(r: BufferedReader) = function(r.lineSequence())
}
