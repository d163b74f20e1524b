package com.belnevio

import java.util.ServiceLoader

/**
 * Provides access to build and version information about the InMobile Runtime.
 *
 * This object uses the Java ServiceLoader mechanism to discover version information
 * from the InMobile Runtime library at runtime.
 *
 * @property buildId Unique identifier for the build (see [InMobileVersionInfo.buildId]).
 * @property baseVersion Base version string without platform-specific suffixes (see [InMobileVersionInfo.fullVersion]).
 * @property buildFlavor Build variant identifier (see [InMobileVersionInfo.metadata]).
 * @throws IllegalStateException if version information cannot be retrieved at module initialization.
 */
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter", "unused")
public object InMobileVersion {

    /**
     * A unique identifier for this build.
     *
     * @see InMobileVersionInfo.buildId
     */
    @JvmStatic
    public val buildId: String

    /**
     * A custom build flavor, or "unknown" when none is given.
     *
     * @see InMobileVersionInfo.metadata
     */
    @JvmStatic
    public val buildFlavor: String

    /**
     * The "base" version of the project, without any platform suffixes
     * (see [InMobileVersionInfo.fullVersion]).
     */
    @JvmStatic
    public val baseVersion: String

    /**
     * Runs once, on first access to the object. If no provider reports "inmobile-runtime", error()
     * throws IllegalStateException and the object cannot be initialized. baseVersion keeps
     * everything before the first '-': "1.2.3-rc1+x" gives "1.2.3", but "1.2.3+x" stays whole.
     */
    init {
        // If several providers report that name, the first one the ServiceLoader yields is used.
        // The safe call also skips null results.
        val versionInfo =
            ServiceLoader.load(InMobileVersionInfoService::class.java)
                .map { it.info() }
                .toList()
                .firstOrNull { it?.name == "inmobile-runtime" }
                ?: error("A version of InMobile runtime was not found")

        buildId = versionInfo.buildId

        // SemVer 2.0 has "metadata" appended with "+" after the version number,
        // and "prerelease" after "-" (before the metadata).
        baseVersion = versionInfo.fullVersion.substringBefore('-')
        // Any metadata map without a "buildFlavor" key gives "unknown".
        buildFlavor = versionInfo.metadata["buildFlavor"] ?: "unknown"
    }
}
