package com.belnevio.sse.models

import kotlinx.serialization.Serializable

/**
 * What a customer message asks the user to confirm.
 */
@Serializable
data class ConfirmationData(
    val type: String,
    val confirmationId: String,
    val message: String,
)
