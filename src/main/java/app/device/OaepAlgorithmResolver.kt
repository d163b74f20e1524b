/*
 * Maps OAEP algorithm names to OaepAlgorithm values and throws InMobileFailedException for any
 * name it does not recognize.
 */
package app.device

import com.belnevio.InMobileFailedException

object OaepAlgorithmResolver {

    @Throws(InMobileFailedException::class)
    fun fromAlgorithmName(algorithm: String?): OaepAlgorithm = when (algorithm) {
        // A null name falls back to SHA-1, so callers that omit the algorithm get SHA-1 OAEP.
        null, "RSAES-OAEP", "RSAES-OAEP+sha1+mgf1SHA1" -> OaepAlgorithm.RSAES_OAEP_sha1_mgf1SHA1
        "RSAES-OAEP+sha256+mgf1SHA1" -> OaepAlgorithm.RSAES_OAEP_sha256_mgf1SHA1
        else -> throw InMobileFailedException("Unsupported algorithm: $algorithm")
    }

    @Throws(InMobileFailedException::class)
    fun fromShortAlgorithmName(algorithm: String?): OaepAlgorithm = when (algorithm) {
        // Short names leave out the MGF1 part, yet both map to MGF1 with SHA-1: RSAES-OAEP+sha256
        // yields sha256 with mgf1SHA1.
        null, "RSAES-OAEP+sha1" -> OaepAlgorithm.RSAES_OAEP_sha1_mgf1SHA1
        "RSAES-OAEP+sha256" -> OaepAlgorithm.RSAES_OAEP_sha256_mgf1SHA1
        else -> throw InMobileFailedException("Unsupported algorithm: $algorithm")
    }
}
