/*
 * Turns a biometric error code and its text into a FAILED InMobileException whose message reads
 * "<described code>: <text>".
 */
package com.belnevio

import app.device.BiometricErrorMessages

class BiometricAuthException(
    val biometricErrorCode: Int,
    val biometricErrorMessage: CharSequence
) : InMobileException(
    message = "${BiometricErrorMessages.messageFor(biometricErrorCode)}: $biometricErrorMessage",
    code = InMobileException.ErrorCode.FAILED
)
