/*
 * Turns a byte array into a string via DigestUtils.prepare, then DigestUtils.format.
 */
package app.device

private suspend fun hashBytes(value: ByteArray): String =
    DigestUtils.format(DigestUtils.prepare(value))
