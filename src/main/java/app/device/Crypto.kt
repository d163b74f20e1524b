/*
 * Carries the key material and algorithm names for an encrypted body as a kotlinx-serializable
 * value; only wrappedSymEnckey may be null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Crypto(
    val peerEncPubkey: List<String>,
    val signingPubkey: String,
    val wrappedSymEnckey: String?,
    val iv: String,
    val bodyMd: String,
    val antiTamperMd: String,
    val antiTamperMode: String,
    val asym: String,
    val sym: String,
    val encode: String,
    val wrappedSymIntegKey: String
) {
    /**
     * Lists all eleven fields in declaration order, in the same form the generated data-class
     * toString uses.
     */
    override fun toString(): String {
        return "Crypto(peerEncPubkey=$peerEncPubkey, signingPubkey=$signingPubkey, "  +
                "wrappedSymEnckey=$wrappedSymEnckey, iv=$iv, bodyMd=$bodyMd, "  +
                "antiTamperMd=$antiTamperMd, antiTamperMode=$antiTamperMode, "  +
                "asym=$asym, sym=$sym, encode=$encode, wrappedSymIntegKey=$wrappedSymIntegKey)"
    }
}
