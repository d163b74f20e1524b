package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMENetworking
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The SDK's Koin modules. dispatch and Internal.module are keyed like the SDK's other dispatchers:
 * the id modulo (KeyProvider.getKey() xor 0x316c1988) picks the case, and an id that matches no case
 * gives null.
 */
internal object KoinModules {
    /**
     * The same modulus as KeyProvider's guards: the two XORs cancel, leaving 967.
     */
    private fun case(id: Int): Int = id % (0x316c1988 xor KeyProvider.getKey())

    /**
     * 1: loads the SDK's modules into the Koin application (args: the application, the Android
     * context). The context module comes first, so every group can resolve the Context.
     */
    fun dispatch(id: Int, vararg args: Any?): Any? = when (case(id)) {
        // Remainder 1, e.g. id 143117.
        1 -> {
            // The args must come in this order and with these types; a mismatch throws
            // ClassCastException, and fewer than two throw an index exception.
            val application = args[0] as KoinApplication
            val context = args[1] as Context
            application.modules(module(moduleDeclaration = CoreServicesModule(context)))
            application.modules(KoinModules2.modules())
        }
        else -> null
    }

    object Internal {
        /** 6: the encrypted stores and the device key store; 7: the SDK's clients. */
        fun module(id: Int): Any? = when (case(id)) {
            // Every definition is a singleton, so all stores share one PreferencesFactory-built
            // store and one key store manager.
            6 -> module {
                single<EncryptedPreferenceStore>(definition = PreferencesFactory)
                // GreyColorBox is what KeyValueStore resolves to; BlackColorBox resolves only
                // under its own type.
                singleOf(::GreyColorBox) { bind<KeyValueStore>() }
                singleOf(::BlackColorBox)
                singleOf(::SigfileStorage)
                // Bound to CryptoProvider, so callers of the interface get this same instance.
                singleOf(::AndroidKeystoreManager) { bind<CryptoProvider>() }
            }
            7 -> module {
                // Singletons: the whole SDK shares one networking client, one repository and one
                // signal collector.
                singleOf(::MMENetworkingImpl) { bind<MMENetworking>() }
                singleOf(::AuthRepository)
                singleOf(::SignalCollector)
            }
            else -> null
        }
    }

    /** The coroutine scope the SDK's jobs run in (KoinBootstrap's). */
    fun contextModule(): Module = CoroutineScopeModule

    /** The JSON configuration and codec, and the runtime information. */
    fun defaultModule(): Module = module {
        single(definition = JsonFactory)
        singleOf(::JsonCodec)
        // ModuleInitializer adds its definitions, such as the runtime information, into this same
        // module.
        ModuleInitializer(this)
    }
}

/**
 * One group of the SDK's definitions, with the probes, result handlers and logs that come with it.
 */
internal class ModuleGroup(
    private val declaration: Module.() -> Unit,
    private val probeSources: (Koin) -> List<ProbeSource> = { emptyList() },
    private val providerHandlers: (Koin) -> List<ProviderHandler<*>> = { emptyList() },
    private val logs: Set<MMEConstants.Logs> = emptySet(),
) {
    // Builds a new Module from the declaration on every call.
    fun module(): Module = module(moduleDeclaration = declaration)

    // The probes are fetched from koin at call time, so the group's module must already be loaded,
    // or get throws.
    fun probes(koin: Koin): List<ProbeSource> = probeSources(koin)

    fun handlers(koin: Koin): List<ProviderHandler<*>> = providerHandlers(koin)

    fun logsSet(): Set<MMEConstants.Logs> = logs
}

/** The SDK's core: its stores, clients and registration (SdkModuleDefinition). */
internal val inMobileModules = ModuleGroup(SdkModuleDefinition)

/**
 * The app-signal collectors (AppModules: ModuleInit, probeSources, logs), as far as their classes
 * compile: the loaders of the logs listed below. The others join as they compile.
 */
internal val appModules = ModuleGroup(
    {
        // Each class declared here must also be listed in probeSources below: a declared class
        // that is not listed is never probed, and a listed class that is not declared fails at
        // get.
        singleOf(::TelephonyInfoSource)
        singleOf(::CoroutineTaskHolder)
        singleOf(::ContextTask)
        singleOf(::PowerSaveModeMonitor)
        singleOf(::UsbDeviceProvider)
        singleOf(::SessionRunner)
        singleOf(::SensorMagnitudeReader)
        singleOf(::ScopedRunner)
        singleOf(::LocationProbe)
        singleOf(::PermissionCheckTask)
        singleOf(::DisplayInfoProvider)
        singleOf(::DeviceInfoWorker)
        singleOf(::BluetoothPermissionSource)
        singleOf(::ContextTaskHandler)
        singleOf(::CameraCapabilityScanner)
        singleOf(::ContextBridge)
        singleOf(::SystemPropertiesWorker)
        singleOf(::WifiScanSource)
        singleOf(::WifiScanPermissionCheck)
        singleOf(::NetworkListSource)
        singleOf(::NetworkInfoCollector)
        singleOf(::DeviceIdentifierProvider)
        singleOf(::AppIdentityFetcher)
    },
    probeSources = { koin ->
        listOf(
            koin.get<TelephonyInfoSource>(),
            koin.get<CoroutineTaskHolder>(),
            koin.get<ContextTask>(),
            koin.get<PowerSaveModeMonitor>(),
            koin.get<UsbDeviceProvider>(),
            koin.get<SessionRunner>(),
            koin.get<SensorMagnitudeReader>(),
            koin.get<ScopedRunner>(),
            koin.get<LocationProbe>(),
            koin.get<PermissionCheckTask>(),
            koin.get<DisplayInfoProvider>(),
            koin.get<DeviceInfoWorker>(),
            koin.get<BluetoothPermissionSource>(),
            koin.get<ContextTaskHandler>(),
            koin.get<CameraCapabilityScanner>(),
            koin.get<ContextBridge>(),
            koin.get<SystemPropertiesWorker>(),
            koin.get<WifiScanSource>(),
            koin.get<WifiScanPermissionCheck>(),
            koin.get<NetworkListSource>(),
            koin.get<NetworkInfoCollector>(),
            koin.get<DeviceIdentifierProvider>(),
            koin.get<AppIdentityFetcher>(),
        )
    },
    logs = setOf(
        MMEConstants.Logs.TELEPHONY_INFO,
        MMEConstants.Logs.SENSOR_INFO,
        MMEConstants.Logs.BATTERY_INFO,
        MMEConstants.Logs.POWER_MANAGER,
        MMEConstants.Logs.USB_DEVICE,
        MMEConstants.Logs.SYSTEM_SETTINGS,
        MMEConstants.Logs.ACCELEROMETER,
        MMEConstants.Logs.GPS_LOCATION,
        MMEConstants.Logs.GRANTED_PERMISSIONS,
        MMEConstants.Logs.SCREEN_INFO,
        MMEConstants.Logs.BLUETOOTH_INFO,
        MMEConstants.Logs.NETWORK_DATA_USAGE,
        MMEConstants.Logs.CAMERA_INFO,
        MMEConstants.Logs.AUGMENTED_DEVICE_INFO,
        MMEConstants.Logs.DEVICE_INFO,
        MMEConstants.Logs.WIFI_NEIGHBOR,
        MMEConstants.Logs.WIFI_CONNECTION,
    ),
)

/**
 * The service collectors (ServiceModules: serviceModule, featureProviders, packageCollectors), as far
 * as their classes compile: the telephony log's, the phone numbers' and the location mode's handlers.
 * The others join as they compile.
 */
internal val serviceModules = ModuleGroup(
    {
        // Each collector declared here is also returned from providerHandlers; keep the two lists
        // in step.
        singleOf(::TelephonyInfoCollector)
        singleOf(::PhoneNumbersCollector)
        singleOf(::LocationModeMonitor)
    },
    providerHandlers = { koin ->
        listOf(
            koin.get<TelephonyInfoCollector>(),
            koin.get<PhoneNumbersCollector>(),
            koin.get<LocationModeMonitor>(),
        )
    },
)
