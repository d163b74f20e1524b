/*
 * Returns digest applied to the encoded bytes of the client key pair's public key.
 */
package app.device

private class PublicKeyEncoderLambda(private val keyHolder: InMobileClient) {
    public suspend operator fun invoke() = keyHolder.keyPair.publicKey.encoded.digest()
}
