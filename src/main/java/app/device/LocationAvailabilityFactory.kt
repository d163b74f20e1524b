/*
 * Koin factory building a LocationAvailability from the scope's Context and PhoneSourceResolver,
 * ignoring any passed parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationAvailabilityFactory : (Scope, ParametersHolder) -> LocationAvailability {
    override fun invoke(scope: Scope, params: ParametersHolder): LocationAvailability {
        return LocationAvailability(scope.get<Context>(), scope.get<PhoneSourceResolver>())
    }
}
