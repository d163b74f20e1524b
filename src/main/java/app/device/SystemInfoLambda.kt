package app.device

/**
 * The granted permissions log: each permission the task reports on, under its name, and whether
 * the app holds it.
 */
internal class SystemInfoLambda(private val task: PermissionCheckTask) {
    suspend operator fun invoke(reader: CellReader) {
        for (permission in task.permissions) {
            // Each permission is its own key, and the grant is checked when the entry is
            // collected.
            reader.collectBoolean(permission) { hasPermission(task.context, permission) }
        }
    }
}
