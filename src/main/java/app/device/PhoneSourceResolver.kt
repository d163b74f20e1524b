/*
 * Evaluates a constraint by dispatching on its concrete type and giving each kind the dependency
 * it checks against: the context, disclosure store, package manager or remote config store.
 * Composite conditions receive the resolver itself, so their parts are resolved through this same
 * method.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager

class PhoneSourceResolver internal constructor(
    private val context: Context,
    private val disclosureStore: DisclosureStore,
    private val packageManager: PackageManager,
    private val remoteConfigStore: RemoteConfigStore,
) {

    fun resolve(permission: ConstraintBase) = when (permission) {
        is CompositeCondition -> permission.check(this)
        is ApiLevelRange -> permission.check()
        is ProminentDisclosureAccepted -> permission.check(disclosureStore)
        is SystemFeatureCheck -> permission.check(packageManager)
        is PermissionItem -> permission.check(context)
        is SystemServiceAvailability -> permission.check(context)
        is MissingEntitlement -> permission.check(remoteConfigStore)
        // UnconstrainedVersion yields null instead of running any check.
        UnconstrainedVersion -> null
    }

}
