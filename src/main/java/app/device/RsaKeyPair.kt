/*
 * Holds a matching public and private key as one value.
 */
package app.device

import java.security.PrivateKey
import java.security.PublicKey

data class RsaKeyPair(val publicKey: PublicKey, val privateKey: PrivateKey)
