/*
 * Koin factory that builds a PackageListCollector from a BiometricAuthenticator and
 * PhoneSourceResolver taken from the scope, ignoring parameters.
 */
package app.device

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CqFactory : Lambda<PackageListCollector>(2), (Scope, ParametersHolder) -> PackageListCollector {
    override fun invoke(scope: Scope, params: ParametersHolder): PackageListCollector =
        PackageListCollector(scope.get<BiometricAuthenticator>(), scope.get<PhoneSourceResolver>())
}
