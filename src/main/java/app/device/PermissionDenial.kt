package app.device

/**
 * A result holding the denied permission, which its text names.
 */
class PermissionDenial(private val permission: String) : AppResult {
    override fun toString(): String {
        return "Permission denied: $permission"
    }
}
