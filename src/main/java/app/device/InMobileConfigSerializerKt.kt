/*
 * Exposes InMobileConfigSerializer as the KSerializer for InMobileConfig through a function.
 */
package app.device

import com.belnevio.InMobileConfig
import kotlinx.serialization.KSerializer

fun inMobileConfigSerializer(): KSerializer<InMobileConfig> = InMobileConfigSerializer
