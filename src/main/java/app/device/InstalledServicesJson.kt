package app.device

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

internal class InstalledServicesJson(private val registry: PermissionCheckTask) {
    suspend operator fun invoke(): JsonArray {
        val installedPermissions = registry.permissions()
        return buildJsonArray {
            // Each permission becomes an object with its name and status. The status is looked up
            // once per entry. No permissions gives an empty array.
            installedPermissions.forEach { permission ->
                addJsonObject {
                    put("name", permission)
                    put("accessStatus", registry.accessStatus(permission))
                }
            }
        }
    }
}
