/*
 * Fills a Koin module: includes four other modules, then registers SDK classes as singletons. Each
 * singleOf builds its class through its constructor and resolves every argument from the
 * container, so those types must be registered here or in an included module.
 */
package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

/** Koin module body: pulls in the shared modules and registers the SDK's singletons. */
internal object SdkModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The two numeric-keyed modules are cast to Module, so any other returned type throws
        // ClassCastException.
        module.includes(
            KoinModules.Internal.module(160528) as Module,
            KoinModules.Internal.module(146991) as Module,
            KoinModules.contextModule(),
            KoinModules.defaultModule(),
        )
        module
            .singleOf(::ProxyAdapter)
        module
            .singleOf(::InMobileSdkClient)
        module
            .singleOf(::ConfigMigrator)
        module
            .singleOf(::PhoneSourceResolver)
        // EventFactory is an object, so this returns that one instance rather than constructing a
        // new one.
        module
            .single { EventFactory }
        module
            .singleOf(::DataFetcher)
        module
            .singleOf(::EmulatorDetector)
        module
            .singleOf(::AuthMessageSender)
        module
            .singleOf(::DeviceRegistrar)
        module
            .singleOf(::LogCollector)
        module
            .singleOf(::MLModelManager)
        module
            .singleOf(::DeviceInfoCollector3)
        module
            .singleOf(::DeviceInfoCollector2)
        module
            .singleOf(::AppDigestCollector)
        module
            .singleOf(::ConfigFactory2)
        module
            .singleOf(::HttpServerClient)
        module
            .singleOf(::PayloadCodec)
        module
            .singleOf(::AppContextHolder)
        module
            .singleOf(::RomDetector)
        module
            .singleOf(::RemoteConfigStore)
        module
            .singleOf(::InstallIdProvider)
        module
            .singleOf(::ChannelConfig)
        module
            .singleOf(::SdkStoreAccessor)
        // Koin creates singletons lazily by default, so the order of these registrations does not
        // set the order of creation.
        module
            .singleOf(::DisclosureStore)
    }
}
