/*
 * Turns a reader into its lazy, once-only line sequence, then applies the transform.
 */
package app.device

import java.io.BufferedReader

private class LineSequenceReader(private val transform:(Sequence<String>) -> Any?) :
    (BufferedReader) -> Any? {
  override fun invoke(reader: BufferedReader) = transform(reader.lineSequence())
}
