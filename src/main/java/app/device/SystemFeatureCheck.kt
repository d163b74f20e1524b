package app.device

import android.content.pm.PackageManager

/** Constraint: the installed OS must report the named system feature. */
data class SystemFeatureCheck(val name: String) : ConstraintBase() {
    /**
     * Built once at construction and shared by the label, toString and violation message.
     */
    private val displayName: String = "System feature present: $name"

    override fun describe(): String = displayName

    override fun toString(): String = displayName

    /** Returns a violation when the package manager lacks the feature, otherwise null. */
    fun check(manager: PackageManager): ConstraintViolation? {
        if (!manager.hasSystemFeature(name)) {
            return ConstraintViolation(
                consentType = ConsentType.ANDROID_FEATURE_MISSING,
                constraint = this,
                message = describe(),
            )
        }
        return null
    }

    /**
     * Equality and hash use only name, so checks for the same feature act as identical set or map
     * keys.
     */
    override fun hashCode(): Int = name.hashCode()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SystemFeatureCheck -> false
        else -> name == other.name
    }
}
