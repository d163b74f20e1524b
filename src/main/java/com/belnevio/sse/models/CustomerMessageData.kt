/*
 * Serializable holder pairing a content type string with ConfirmationData; its constructor is
 * private.
 */
package com.belnevio.sse.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerMessageData private constructor(
    val contentType: String,
    val data: ConfirmationData,
)
