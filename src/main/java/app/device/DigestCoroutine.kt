/*
 * Hashes a whole input stream with the given digest, reading in 1 MiB chunks.
 */
package app.device

import java.io.InputStream
import java.security.MessageDigest

internal suspend fun computeDigest(digest: MessageDigest, stream: InputStream): ByteArray {
    // Resetting first keeps earlier updates from leaking into this result.
    digest.reset()
    val buffer = ByteArray(1024 * 1024)
    var read: Int
    while (stream.read(buffer).also { read = it } >= 0) {
        digest.update(buffer, 0, read)
    }
    return digest.digest()
}
