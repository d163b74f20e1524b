/*
 * Serializable record of a biometric result string, possibly null, and a date.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable()
data class BiometricResult(val result: String?, val date: String) {

    companion object
}
