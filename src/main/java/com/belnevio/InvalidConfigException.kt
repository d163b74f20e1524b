package com.belnevio

/**
 * Thrown when configuration errors are detected.
 *
 * @param message Detailed description of the configuration error
 * @param cause The underlying cause of this exception (optional)
 */
public class InvalidConfigException(
    message: String,
    cause: Throwable? = null,
) : InMobileException(message, ErrorCode.INVALID_CONFIG, cause)
