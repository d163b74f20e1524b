/*
 * Produces a token string by encrypting the raw secret-key bytes under the server key decoded from
 * the config, then digesting the ciphertext.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import javax.crypto.SecretKey

internal class EncryptTokenLambda(
    private val keyProvider: PayloadCodec,
    private val config: InMobileConfig,
    private val secretKey: SecretKey,
    private val cipherParams: CipherSpec
) {
    /**
     * The cast throws ClassCastException if serverKeys is another type, and !! throws if the key
     * has no encoded form.
     */
    suspend operator fun invoke(): String =
        TokenDigest.digest(
            PayloadCodec.create(keyProvider)
                .encrypt(
                    Base64Codec.decode((config.serverKeys as InMobileServerKeys).getKey()),
                    secretKey.encoded!!,
                    cipherParams
                )
        )
}
