/*
 * Builder block that writes a permission name and the result of source.context.isGranted for it
 * under is_granted.
 */
package app.device

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

private class PermissionJsonLambda(private val permission: String, private val source: PermissionCheckTask) :
        JsonObjectBuilder.() -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("permission", permission)
        // The grant check runs when the block is applied, not when it is constructed.
        builder.put("is_granted", source.context.isGranted(permission))
    }
}
