package com.belnevio

/**
 * Contains identifying information about an InMobile Runtime instance.
 *
 * Instances of this class are created by platform-specific implementations
 * of [InMobileVersionInfoService].
 *
 * @property name Module name.
 * @property fullVersion Full version identifier.
 * @property buildId Unique identifier for the build.
 * @property metadata Build configuration metadata as a Map<String, String>. As
 *                   an example, `metadata["buildFlavor"]` will contain a string
 *                   denoting which flavor of build is used.
 */
@Suppress("CanBeParameter", "unused")
public data class InMobileVersionInfo(
    @JvmField public val name: String,
    @JvmField public val fullVersion: String,
    @JvmField public val buildId: String,
    @JvmField internal val metadata: Map<String, String>,
) {
    /**
     * These labels do not match the property names, so anything reading this text must match the
     * labels as written. The internal metadata map is included in the output.
     */
    override fun toString(): String =
        "InMobileVersionInfo(_BOUNDARY=" + name + ", ArtificialStackFrames=" + fullVersion +
            ", INotificationSideChannel=" + buildId + ", CoroutineDebuggingKt=" + metadata + ")"

    /**
     * This empty companion gives extension functions a place to attach as
     * InMobileVersionInfo.Companion members.
     */
    public companion object
}
