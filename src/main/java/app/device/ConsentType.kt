package app.device

/**
 * Why a constraint or an attribute's collection failed; its name is the category reported with
 * each failure.
 */
enum class ConsentType {
    /**
     * The names are reported as categories, so renaming one changes what the server receives.
     */
    GENERAL_ERROR,
    UNAVAILABLE,
    ANDROID_PERMISSION,
    ANDROID_FEATURE_MISSING,
    ANDROID_API_LEVEL,
    DISCLOSURE_CONSENT,
}
