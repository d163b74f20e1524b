package app.device

/**
 * The device info log: the global and secure settings, system properties and app state the
 * worker's readers give, each under its setting's name, then what each handler registered for the
 * worker adds (the location mode).
 */
internal class PropertyLoader(private val worker: SystemPropertiesWorker) {
    /**
     * Entries go out in this order, with the fixed settings before whatever the registered
     * handlers add.
     */
    suspend operator fun invoke(reader: CellReader) {
        reader.collectBoolean("adb_enabled") { AdbEnabledTask(worker).run() }
        reader.collectNumber("development_settings_enabled") { DevelopmentSettingsLambda(worker)() }
        reader.collectNumber("wait_for_debugger") { DebuggerWaitLambda(worker)() }
        reader.collectBoolean("auto_time_zone") { AutoTimeZoneCheck(worker)() }
        // The kind of each entry is set here per key: adb_enabled and auto_time_zone are booleans,
        // airplane_mode_on and auto_time are text. Switching a collect call changes that entry's
        // type.
        reader.collectString("airplane_mode_on") { AirplaneModeLambda(worker)() }
        reader.collectString("animator_duration_scale") { AnimatorScaleLambda(worker).read() }
        reader.collectString("auto_time") { AutoTimeLambda(worker).invoke() }
        reader.collectString("tts_default_synth") { worker.defaultSynth() }
        reader.collectString("allowed_geolocation_origins") { GeolocationOriginsReader(worker).read() }
        reader.collectString("default_input_method") { InputMethodLambda(worker)() }
        reader.collectString("input_method_selector_visibility") { InputMethodProbe(worker).probe() }
        reader.collectString("enabled_input_methods") { InputMethodsReader(worker)() }
        reader.collectString("network_preference") { NetworkPreferenceReader(worker).read() }
        reader.collectString("http_proxy") { ProxySettingLambda(worker)() }
        reader.collectString("skip_first_use_hints") { SkipFirstUseHintLambda(worker)() }
        reader.collectString("stay_on_while_plugged_in") { StayAwakeLambda(worker).read() }
        reader.collectString("transition_animation_scale") { TransitionAnimationScaleLambda(worker)() }
        reader.collectString("tts_default_pitch") { TtsPitchSuspendLambda(worker)() }
        reader.collectString("tts_enabled_plugins") { TtsPluginsLambda(worker)() }
        reader.collectString("usb_mass_storage_enabled") { usbMassStorageEnabled(worker) }
        // warranty_bit is written as a number, like development_settings_enabled and
        // wait_for_debugger.
        reader.collectNumber("warranty_bit") { WarrantyBitLambda(worker)() }
        reader.collectString("standby_bucket") { StandbyBucketReader(worker)() }
        reader.collectJsonArray("enabled_accessibility_services") { EnabledAccessibilityServices(worker)() }
        // The handler list is looked up for this worker on every call, and an empty list adds
        // nothing.
        for (handler in KoinBootstrap.collectorsFor(worker)) {
            handler.handle(worker, reader)
        }
    }
}
