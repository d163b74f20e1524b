package app.device

/**
 * A result holding the denied permission, which its text names.
 */
class PermissionDenial(val permission: String) : ConfigHolder {
    override fun toString(): String {
        return "Permission denied: $permission"
    }
}
