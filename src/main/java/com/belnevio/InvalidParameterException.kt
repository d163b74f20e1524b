package com.belnevio

/**
 * Thrown when an argument passed to the SDK is missing or invalid.
 */
class InvalidParameterException(message: String, cause: Throwable? = null)
    : InMobileException(message, InMobileException.ErrorCode.INVALID_PARAMETER, cause)
