package com.belnevio

/**
 * Service Provider Interface for retrieving build and version information of the InMobile Runtime.
 *
 * This interface defines the contract for platform-specific implementations to access
 * version metadata.
 *
 * @see InMobileVersionInfo
 */
public interface InMobileVersionInfoService {
    /**
     * Retrieves the current version information for the InMobile Runtime.
     *
     * @return An [InMobileVersionInfo] instance containing the complete version metadata
     *         for the running InMobile Runtime instance.
     */
    public fun info(): InMobileVersionInfo
}
