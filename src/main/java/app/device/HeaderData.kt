/*
 * Holds anti-replay data and crypto parameters as one kotlinx-serializable value.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class HeaderData(val antiReplay: AntiReplay2, val crypto: CryptoParams)
