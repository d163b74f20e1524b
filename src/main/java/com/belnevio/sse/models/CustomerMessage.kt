package com.belnevio.sse.models

import kotlinx.serialization.Serializable

/**
 * The body of an InAuthenticate message.
 */
@Serializable
data class CustomerMessage(
    val type: String,
    val data: CustomerMessageData,
    val priority: String? = null,
)
