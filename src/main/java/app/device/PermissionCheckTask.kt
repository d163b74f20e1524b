/*
 * A ResultLoader, keyed by LogKeys.grantedPermissionsLogs, that holds a fixed list of permission
 * names and fills a LogResultBuilder. The list is built once, in init, before any call to
 * populate. populate runs a SystemInfoLambda built from this task against the receiver of
 * filter.collect. supportedVersion returns UnconstrainedVersion and no version-specific
 * constraint.
 */
package app.device

import android.Manifest
import android.content.Context

internal class PermissionCheckTask(internal val context: Context, source: PhoneSourceResolver) : ResultLoader(
    LogKeys.grantedPermissionsLogs, source
) {

    /**
     * Filled once in init with 23 names, kept in insertion order; internal visibility lets code in
     * the module that receives this task read it.
     */
    internal val permissions: MutableList<String> = ArrayList()

    init {
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        permissions.add(Manifest.permission.ACCESS_WIFI_STATE)
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE)
        permissions.add(Manifest.permission.INTERNET)
        permissions.add(Manifest.permission.CHANGE_WIFI_STATE)
        permissions.add(Manifest.permission.GET_ACCOUNTS)
        permissions.add(Manifest.permission.GET_PACKAGE_SIZE)
        permissions.add(Manifest.permission.GET_TASKS)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissions.add(Manifest.permission.BLUETOOTH)
        permissions.add(Manifest.permission.BLUETOOTH_ADMIN)
        permissions.add(Manifest.permission.BLUETOOTH_SCAN)
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        permissions.add(Manifest.permission.READ_CALENDAR)
        permissions.add(Manifest.permission.READ_CONTACTS)
        permissions.add(Manifest.permission.READ_SMS)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_CALL_LOG)
        permissions.add(Manifest.permission.QUERY_ALL_PACKAGES)
        // There is no Manifest constant for this name, so it is written out as a string.
        permissions.add("com.google.android.providers.gsf.permission.READ_GSERVICES")
        permissions.add(Manifest.permission.USE_FINGERPRINT)
    }



    override suspend fun populate(filter: LogResultBuilder) {
        // Inside collect, this is the block's receiver, so this@PermissionCheckTask is needed to
        // hand the task itself to the lambda.
        filter.collect { SystemInfoLambda(this@PermissionCheckTask)(this) }
    }

    override fun supportedVersion(): ConstraintBase {
        return UnconstrainedVersion
    }
}
