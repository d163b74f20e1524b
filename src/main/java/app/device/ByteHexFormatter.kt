/*
 * Formats one byte as two lowercase hex digits, for example -1 gives "ff".
 */
package app.device

internal object ByteHexFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return byte.toInt().and(0xFF).toString(16).padStart(2, '0')
    }
}
