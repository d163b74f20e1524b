/*
 * Signals a generic failure with code FAILED and an optional underlying cause.
 */
package com.belnevio

class InMobileFailedException(msg: String, cause: Throwable? = null)
    : InMobileException(msg, InMobileException.ErrorCode.FAILED, cause)
