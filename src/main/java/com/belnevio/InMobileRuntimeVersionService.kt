package com.belnevio

class InMobileRuntimeVersionService : InMobileVersionInfoService {
  /**
   * Builds fixed values on every call; never returns null despite the nullable type.
   */
  override fun getVersionInfo(): InMobileVersionInfo? {
    return InMobileVersionInfo(
      location = "inmobile-runtime",
      version = "2026.1.1",
      label = "InMobile 2026.1.1",
      metadata = mapOf("buildFlavor" to "FULL")
    )
  }
}
