package com.belnevio

/**
 * Base of the SDK's exceptions: every failure reaching the SDK's callers carries one of the
 * ErrorCode values, and methodCode names the entry point it came through.
 */
open class InMobileException(
    message: String,
    val code: ErrorCode = ErrorCode.UNKNOWN,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * The entry point sets this after construction; it is null until then.
     */
    var methodCode: String? = null

    enum class ErrorCode {
        /**
         * UNKNOWN is the default when no code is given.
         */
        UNKNOWN,
        FAILED,
        NETWORKING,
        SERVER_ERROR,
        INVALID_CONFIG,
        INVALID_RESPONSE,
        INVALID_PARAMETER,
    }
}
