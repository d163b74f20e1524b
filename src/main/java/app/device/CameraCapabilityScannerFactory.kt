package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition that builds a CameraCapabilityScanner from the scope. */
class CameraCapabilityScannerFactory : (Scope, ParametersHolder) -> CameraCapabilityScanner {
    /**
     * The second argument's type is inferred from the constructor parameter, and Koin throws if
     * the scope lacks a definition for it.
     */
    override fun invoke(s: Scope, p: ParametersHolder): CameraCapabilityScanner =
        CameraCapabilityScanner(
            s.get<Context>(),
            s.get(),
        )
}
