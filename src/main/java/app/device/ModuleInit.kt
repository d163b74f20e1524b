package app.device

import kotlin.jvm.functions.Function1
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

/**
 * Implements Function1 so the object can be passed wherever a Module configuration function is
 * expected; calling it adds all these singleton definitions to the given module.
 */
object ModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Defined with an explicit lambda, so the no-argument constructor is called directly when
        // the instance is first requested.
        module.single { MalwareLogFetcher() }
        // singleOf resolves each constructor parameter from the Koin graph, so those dependencies
        // must also be registered in a loaded module; each class gets one shared instance.
        module.singleOf(::ScopedRunner)
        module.singleOf(::AppIdentityFetcher)
        module.singleOf(::SystemPropertiesWorker)
        module.singleOf(::ContextTask)
        module.singleOf(::BluetoothPermissionSource)
        module.singleOf(::CameraCapabilityScanner)
        module.singleOf(::DeviceIdentifierProvider)
        module.singleOf(::ContextBridge)
        module.singleOf(::DisplayInfoProvider)
        module.singleOf(::FridaDetector)
        module.singleOf(::PermissionCheckTask)
        module.singleOf(::DataCollector)
        module.singleOf(::ContextTaskHandler)
        module.singleOf(::PowerSaveModeMonitor)
        module.singleOf(::ActionHandler)
        module.singleOf(::ProbeTask)
        module.singleOf(::ChargingStateWorker)
        module.singleOf(::FlowProcessor)
        module.singleOf(::DeviceInfoWorker)
        module.singleOf(::SensorMagnitudeReader)
        module.singleOf(::CoroutineTaskHolder)
        module.singleOf(::CellReading)
        module.singleOf(::PreferencesHolder)
        module.singleOf(::TelephonyInfoSource)
        // The order of these definitions does not set the order of creation, because Koin builds
        // each singleton lazily on first request.
        module.singleOf(::UsbDeviceProvider)
    }
}
