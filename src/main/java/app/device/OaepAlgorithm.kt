package app.device

import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * The RSA-OAEP variants the SDK wraps keys with (named as in OaepAlgorithmResolver): the digest
 * of the OAEP padding, always with MGF1 over SHA-1.
 */
enum class OaepAlgorithm(private val digest: String) {
    RSAES_OAEP_sha1_mgf1SHA1("SHA-1"),
    RSAES_OAEP_sha256_mgf1SHA1("SHA-256");

    /**
     * The padding details come from parameters(), so both constants share this transformation.
     */
    fun transformation(): String = "RSA/ECB/OAEPPadding"

    /**
     * Only the OAEP digest varies. MGF1 stays SHA-1, and the label is empty for both.
     */
    fun parameters(): AlgorithmParameterSpec =
        OAEPParameterSpec(digest, "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
}
