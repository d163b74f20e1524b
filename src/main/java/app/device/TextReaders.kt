/*
 * Scoped helpers open a reader or writer over a process, file or stream, run a block on it and
 * close it through useCloseable, which closes exactly once whether the block succeeds or fails.
 */
package app.device

import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.Reader
import java.io.Writer
import java.nio.charset.Charset

fun <T : Closeable, R> T.useCloseable(block: (T) -> R): R {
	var closed = false
	try {
		return block(this)
	} catch (e: Throwable) {
		// This is set before closing so that finally skips a second close even when this close
		// throws, and that failure is attached to e as suppressed.
		closed = true
		try {
			close()
		} catch (closeException: Throwable) {
			e.addSuppressed(closeException)
		}
		throw  e
	} finally {
		if (!closed) close()
	}
}

fun <R> Process.readProcessOutput(charset: Charset = Charsets.UTF_8, block: (Reader) -> R): R =
	inputStream.useCloseable {
		block(it.bufferedReader(charset))
	}

fun <R> File.readFileLines(
	charset: Charset = Charsets.UTF_8,
	block: (Reader) -> R,
): R =
	inputStream().bufferedReader(charset).useCloseable(block)

fun <R> InputStream.readStreamLines(
	charset: Charset = Charsets.UTF_8,
	block: (Reader) -> R,
): R =
	bufferedReader(charset).useCloseable(block)

fun <R> File.writeFile(
	charset: Charset = Charsets.UTF_8,
	block: (Writer) -> R,
): R =
	outputStream().writer(charset).useCloseable(block)
