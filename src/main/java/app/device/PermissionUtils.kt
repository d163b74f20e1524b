/*
 * Answers device capability questions: permission grants, unknown-app installs and mocked last
 * known locations. It also resolves system services, throwing when one is missing.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

internal fun hasPermission(context: Context, permission: String): Boolean {
    return context.packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED
}

internal fun canInstallUnknownApps(context: Context): Boolean {
    // Holding REQUEST_INSTALL_PACKAGES selects the per-app canRequestPackageInstalls answer;
    // without it the global install_non_market_apps flag decides, and an unset flag reads as 0,
    // giving false.
    return if (hasPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES")) {
        context.packageManager.canRequestPackageInstalls()
    } else {
        Settings.Global.getInt(context.contentResolver, "install_non_market_apps", 0) == 1
    }
}

// True when a last known location of an enabled provider is reported as mocked.
internal fun isLocationAvailable(context: Context): Boolean {
    val allowedPermissions = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION",
    )
    // Either the fine or the coarse grant is enough; with neither, no provider is queried and the
    // result is false.
    if (!allowedPermissions.hasAnyPermission(context)) return false

    val locationManager =
        ContextCompat.getSystemService(context, LocationManager::class.java) ?: return false
    // The sequence is lazy, so any stops at the first mocked location without fetching later
    // providers.
    return locationManager.allProviders.asSequence()
        .filter { locationManager.isProviderEnabled(it) }
        .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
        .any { location ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                location.isMock
            } else {
                location.isFromMockProvider
            }
        }
}

private fun Array<String>.hasAnyPermission(context: Context): Boolean {
    return this.any { hasPermission(context, it) }
}

/**
 * Callers get either a non-null service or an IllegalStateException naming the requested class.
 */
internal fun <T : Any> getSystemService(context: Context, serviceClass: KClass<T>): T {
    return ContextCompat.getSystemService(context, serviceClass.java)
        ?: throw IllegalStateException("Unable to obtain a system service of type ${serviceClass.qualifiedName}")
}
