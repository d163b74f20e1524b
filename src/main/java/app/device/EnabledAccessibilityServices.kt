package app.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray

internal class EnabledAccessibilityServices(private val context: SystemPropertiesWorker) {
    suspend operator fun invoke(): JsonArray {
        val context = context.context
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // FEEDBACK_ALL_MASK lists enabled services of every feedback type.
        val services =
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                .map {
                    val packageName = it.resolveInfo.serviceInfo.packageName
                    //classname is generally put along with package name so we need to separate/remove it
                    it.id.replace(packageName, "").replace("/", "").trimStart('.')
                }
        // Each service becomes one string, in list order. No enabled services gives an empty
        // array.
        return buildJsonArray {
            for (element in services) {
                add(JsonPrimitive(element))
            }
        }
    }
}
