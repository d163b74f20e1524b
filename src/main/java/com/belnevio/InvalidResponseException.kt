package com.belnevio

/**
 * Thrown when the InMobile server response was invalid.
 *
 * @param message Detailed description of the response validation error
 * @param cause The underlying cause of this exception (optional)
 */
public class InvalidResponseException(
    message: String,
    cause: Throwable? = null,
) : InMobileException(message, ErrorCode.INVALID_RESPONSE, cause)
