package com.belnevio

import com.belnevio.sse.models.CustomerMessage
import kotlinx.serialization.Serializable

/**
 * A message the server holds for this device (InAuthenticate); only messageId and message are
 * required.
 */
@Serializable
data class InAuthenticateMessage(
    val messageId: String,
    val ts: Long = 0L,
    val message: CustomerMessage,
    val type: String? = null,
    val date: String? = null,
    val contentType: String? = null,
    val confirmationID: String? = null,
    val priority: String? = null,
)
