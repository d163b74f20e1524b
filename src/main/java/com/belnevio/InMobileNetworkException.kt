package com.belnevio

/**
 * Thrown when there is a networking issue while using the SDK.
 */
class InMobileNetworkException(msg: String, cause: Throwable?)
    : InMobileException(msg, InMobileException.ErrorCode.NETWORKING, cause)
