/*
 * Reports fixed runtime version details: name, full version, build id and a build-flavor metadata
 * entry.
 */
package com.belnevio

class InMobileRuntimeVersionService : InMobileVersionInfoService {
  override fun info(): InMobileVersionInfo {
    return InMobileVersionInfo(
      name = "inmobile-runtime",
      fullVersion = "2026.1.1",
      buildId = "InMobile 2026.1.1",
      metadata = mapOf("buildFlavor" to "FULL")
    )
  }
}
