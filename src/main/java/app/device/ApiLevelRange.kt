/*
 * Represents an OS API level bound with an optional minimum and maximum, and check reports a
 * ConstraintViolation when the device's SDK level is outside it.
 */
package app.device

import android.os.Build

class ApiLevelRange(
    private val minApi: Int?,
    private val maxApi: Int?,
) : ConstraintBase() {
    /**
     * Built once at construction; min 21 and max 30 give "OS API 21..30", and two null bounds make
     * the constructor throw IllegalStateException.
     */
    private val text = when {
        minApi != null && maxApi != null -> "OS API ${minApi..maxApi}"
        minApi != null -> "OS API >=$minApi"
        maxApi != null -> "OS API <=$maxApi"
        else -> error("Min or max API must be specified")
    }

    override fun describe() = text
    override fun toString() = text

    /**
     * With min 21 and SDK_INT 19 this returns a violation carrying describe(); an in-range level
     * returns null.
     */
    fun check() =
        if ((minApi != null && Build.VERSION.SDK_INT < minApi) || (maxApi != null && Build.VERSION.SDK_INT > maxApi)) {
            ConstraintViolation(ConsentType.ANDROID_API_LEVEL, this, describe())
        } else null

    /**
     * Uses the same two fields as equals, so equal ranges share a hash.
     */
    override fun hashCode() = 31 * (minApi?.hashCode() ?: 0) + (maxApi?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other !is ApiLevelRange) {
        false
    } else {
        minApi == other.minApi && maxApi == other.maxApi
    }
}
