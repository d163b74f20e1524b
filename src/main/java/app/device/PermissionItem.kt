package app.device

import android.content.Context

/** Constraint: the app must hold the named Android permission. */
data class PermissionItem(val permission: String) : ConstraintBase() {
    /**
     * The text is built once per item, and describe() and toString() both return it.
     */
    private val description = "Android permission granted: $permission"

    override fun describe(): String = description

    override fun toString(): String = description

    /** Returns an ANDROID_PERMISSION violation naming the permission while it is not granted. */
    fun check(context: Context): ConstraintViolation? =
        if (hasPermission(context, permission)) {
            null
        } else {
            // The permission string is repeated as the violation's detail.
            ConstraintViolation(ConsentType.ANDROID_PERMISSION, this, permission)
        }
}
