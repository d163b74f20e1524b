/*
 * Supplies the dependency-injection wiring for the device-probing code. appModule builds a Koin
 * module from ModuleInit. probeSources pulls twenty-six ProbeSource instances out of a Koin
 * container the caller passes in, and returns them in a fixed order. logs names eighteen log
 * categories. Every type that probeSources lists must already be resolvable in that container, or
 * Koin's get throws and no list is returned.
 */
package app.device

import com.belnevio.MMEConstants
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * The getter runs each time it is read, so every access builds a new Module object.
     */
    val appModule: Module
        get() = module(moduleDeclaration = ModuleInit)

    @JvmStatic
    fun probeSources(koin: Koin): List<ProbeSource> = listOf(
        koin.get<ScopedRunner>(),
        koin.get<AppIdentityFetcher>(),
        koin.get<SystemPropertiesWorker>(),
        koin.get<ContextTask>(),
        koin.get<BluetoothPermissionSource>(),
        koin.get<CameraCapabilityScanner>(),
        koin.get<DeviceIdentifierProvider>(),
        koin.get<ContextBridge>(),
        koin.get<DisplayInfoProvider>(),
        koin.get<FridaDetector>(),
        koin.get<PermissionCheckTask>(),
        koin.get<MalwareLogFetcher>(),
        koin.get<DataCollector>(),
        koin.get<ContextTaskHandler>(),
        koin.get<PowerSaveModeMonitor>(),
        koin.get<ActionHandler>(),
        koin.get<ProbeTask>(),
        koin.get<ChargingStateWorker>(),
        koin.get<FlowProcessor>(),
        koin.get<DeviceInfoWorker>(),
        koin.get<SensorMagnitudeReader>(),
        koin.get<CoroutineTaskHolder>(),
        koin.get<CellReading>(),
        koin.get<SessionRunner>(),
        koin.get<TelephonyInfoSource>(),
        koin.get<UsbDeviceProvider>(),
    )

    /**
     * setOf keeps insertion order for iteration and collapses any duplicate constants into one
     * entry.
     */
    val logs = setOf(
        MMEConstants.Logs.ACCELEROMETER,
        MMEConstants.Logs.AUGMENTED_DEVICE_INFO,
        MMEConstants.Logs.BATTERY_INFO,
        MMEConstants.Logs.BLUETOOTH_INFO,
        MMEConstants.Logs.CAMERA_INFO,
        MMEConstants.Logs.DEVICE_INFO,
        MMEConstants.Logs.GRANTED_PERMISSIONS,
        MMEConstants.Logs.MALWARE_INFO,
        MMEConstants.Logs.NETWORK_DATA_USAGE,
        MMEConstants.Logs.POWER_MANAGER,
        MMEConstants.Logs.ROOT_DEEP_INFO,
        MMEConstants.Logs.ROOT_INFO,
        MMEConstants.Logs.SPOOF_HISTORY,
        MMEConstants.Logs.SCREEN_INFO,
        MMEConstants.Logs.SENSOR_INFO,
        MMEConstants.Logs.SYSTEM_SETTINGS,
        MMEConstants.Logs.TELEPHONY_INFO,
        MMEConstants.Logs.USB_DEVICE,
    )
}
