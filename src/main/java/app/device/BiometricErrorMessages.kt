/*
 * Turns an integer biometric error code into the name of its matching constant, as a plain string,
 * and gives one fixed fallback name for any code it does not list.
 */
package app.device

/**
 * Maps a biometric error code to the name of its constant.
 */
object BiometricErrorMessages {

    /**
     * Matching is by exact value, so the order of the branches does not matter. For example, 7
     * yields BIOMETRIC_ERROR_LOCKOUT, while 6, 0 or any negative code falls to the else branch.
     */
    fun messageFor(code: Int): String = when (code) {
        14 ->
            "BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL"

        13 ->
            "BIOMETRIC_ERROR_NEGATIVE_BUTTON"

        11 ->
            "BIOMETRIC_ERROR_NO_BIOMETRICS"

        1 ->
            "BIOMETRIC_ERROR_HW_UNAVAILABLE"

        2 ->
            "BIOMETRIC_ERROR_UNABLE_TO_PROCESS"

        3 ->
            "BIOMETRIC_ERROR_TIMEOUT"

        4 ->
            "BIOMETRIC_ERROR_NO_SPACE"

        5 ->
            "BIOMETRIC_ERROR_CANCELED"

        10 ->
            "BIOMETRIC_ERROR_USER_CANCELED"

        7 ->
            "BIOMETRIC_ERROR_LOCKOUT"

        9 ->
            "BIOMETRIC_ERROR_LOCKOUT_PERMANENT"

        8 ->
            "BIOMETRIC_ERROR_VENDOR"

        12 ->
            "BIOMETRIC_ERROR_HW_NOT_PRESENT"

        15 ->
            "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED"

        else ->
            "BIOMETRIC_ERROR_UNKNOWN"
    }
}
