package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

// Registers the singleton definitions of this module in the root scope.
internal object ModuleConfigurer : Function1<Module, Unit> {
    /**
     * Dependents must request these exact generic types, since each definition is keyed by it.
     */
    override fun invoke(module: Module) {
        // Each single gives one shared instance per Koin application, built on first request by
        // default, so line order does not set construction order.
        module.single<LocationModeMonitor>(definition = ScopeFactory4()).onOptions(null)

        module.single<LocationAvailability>(definition = LocationAvailabilityFactory()).onOptions(null)

        module.single<LocationSource>(definition = ContextProviderFactory2()).onOptions(null)

        module.single<LocationPermissionChecker>(definition = ContextProviderFactory4()).onOptions(null)

        module.single<CellTowerCollector>(definition = ConfigFactory()).onOptions(null)

        module.single<CellLocationProvider>(definition = ContextDefinitionLambda()).onOptions(null)

        module.single<NetworkInfoCollector>(definition = ModuleFactory()).onOptions(null)

        module.single<WifiScanPermissionCheck>(definition = ServiceBinderFactory()).onOptions(null)

        module.single<WifiScanSource>(definition = ContextServiceFactory()).onOptions(null)
    }
}
