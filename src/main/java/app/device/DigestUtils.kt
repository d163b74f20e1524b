/*
 * Byte helpers: unwrapped Base64, a SHA-256 digest, and lowercase hex with two digits per byte.
 */
package app.device

import android.util.Base64
import java.security.MessageDigest

object DigestUtils {
    fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
