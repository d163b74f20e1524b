package com.belnevio

import kotlinx.serialization.Serializable

/**
 * Serialized by kotlinx.serialization; encryptionAlgorithm is the only optional field and falls
 * back to null when the input omits it.
 */
@Serializable
public data class InMobileServerKeys(
    /** The public key used for encryption. */
    public val encryptionPubKey: String,
    /** The encryption public key type. */
    public val encryptionPubKeyType: String,
    /** The encryption algorithm used. */
    public val encryptionAlgorithm: String? = null,
    /** The signature of the message. */
    public val signature: String,
    /** The signature type. */
    public val signatureType: String,
    /** The public key used for signature. */
    public val signingPubKey: String,
    /** The signing public key type. */
    public val signingPubKeyType: String,
) {
    /**
     * Same as calling the primary constructor without encryptionAlgorithm. Java callers cannot use
     * Kotlin default arguments, so this gives them a six-argument form.
     */
    public constructor(
        encryptionPubKey: String,
        encryptionPubKeyType: String,
        signature: String,
        signatureType: String,
        signingPubKey: String,
        signingPubKeyType: String,
    ) : this(
        encryptionPubKey = encryptionPubKey,
        encryptionPubKeyType = encryptionPubKeyType,
        encryptionAlgorithm = null,
        signature = signature,
        signatureType = signatureType,
        signingPubKey = signingPubKey,
        signingPubKeyType = signingPubKeyType,
    )
}
