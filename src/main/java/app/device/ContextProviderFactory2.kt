/*
 * Builds a LocationProvider for Koin from dependencies resolved in the scope.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments come from the receiving scope; the passed parameters go unused.
 */
internal val contextProvider: Scope.(ParametersHolder) -> LocationProvider = {
    LocationProvider(get<Context>(), get())
}
