package app.device

/**
 * @param recordedResults A list of [BiometricResult]s, which represents the recorded
 * authentication attempts.
 * @param fingerprintSetChanged Whether the fingerprint set has changed; may be null.
 */
data class AuthEventInfo(val recordedResults: List<BiometricResult>,
                         private val fingerprintSetChanged: Boolean? = null)
