/*
 * Gives Koin a factory that returns the application's PackageManager, ignoring the scope and
 * parameters it receives.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PackageManagerProvider(
    private val applicationContext: Context,
) : (Scope, ParametersHolder) -> PackageManager {
    /**
     * Going through applicationContext first means an Activity context passed in is never used.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): PackageManager =
        this.applicationContext.applicationContext.packageManager
}
