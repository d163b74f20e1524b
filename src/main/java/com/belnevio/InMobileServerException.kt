package com.belnevio

/**
 * Thrown when any unexpected server error occurs while trying to use the SDK.
 */
class InMobileServerException(msg: String)
    : InMobileException(msg, InMobileException.ErrorCode.SERVER_ERROR)
