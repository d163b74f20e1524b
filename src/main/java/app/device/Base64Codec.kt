/*
 * Wraps Android's Base64 with the NO_WRAP flag, so encoded text has no line breaks. It also adds
 * UTF-8 SHA-256 hashing, control-character stripping and a character mask. The object holds no
 * state.
 */
package app.device

import android.util.Base64
import java.security.MessageDigest

object Base64Codec {
    /**
     * Android's Base64.decode throws IllegalArgumentException on malformed input rather than
     * returning null.
     */
    fun decodeBase64(base64String: String): ByteArray = Base64.decode(base64String, Base64.NO_WRAP)

    fun encodeBase64(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun sha256Bytes(input: String): ByteArray = MessageDigest
        .getInstance("SHA-256")
        .digest(input.toByteArray(Charsets.UTF_8))

    private fun encodedSha256(input: String): String = DigestUtils.base64(sha256Bytes(input))

    /**
     * A null input is hashed as the four-character text "null", so null and "null" give the same
     * digest.
     */
    fun sha256Hex(input: String?): String = MessageDigest
        .getInstance("SHA-256")
        .digest((input ?: "null").toByteArray(Charsets.UTF_8))
        .let { DigestUtils.hex(it) }

    /**
     * Drops every char for which Character.isISOControl is true (U+0000–U+001F and U+007F–U+009F),
     * so tabs and newlines are removed too.
     */
    fun stripControlChars(input: String): String = buildString(input.length) {
        for (char in input) {
            if (!Character.isISOControl(char)) {
                append(char)
            }
        }
    }

    // ORs each character code with the mask, cycling through the mask
    fun maskChars(input: String?, mask: IntArray): String? =
        input?.mapIndexed { idx, ch -> ch.code or mask[idx % mask.size] }
            ?.joinToString(transform = { it.toChar().toString() })
}
