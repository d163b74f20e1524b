package app.device

/**
 * The system settings log: each setting as its reader gives it, under the setting's name.
 */
internal class SessionAction(private val runner: SessionRunner) {
    /**
     * Entries go out in this fixed order, one per setting name.
     */
    suspend operator fun invoke(reader: CellReader) {
        reader.collectString("accessibility_enabled") { AccessibilityLambda(runner)() }
        reader.collectString("accelerometer_rotation") { RotationSettingLambda(runner).invoke() }
        reader.collectString("auto_caps") { AutoCapsFetcher(runner).fetch() }
        reader.collectString("auto_punctuate") { AutoPunctuateReader(runner).read() }
        reader.collectString("dtmf_tone") { DtmfToneCoroutine(runner) }
        reader.collectString("end_button_behavior") { ButtonBehaviorReader(runner)() }
        // font_scale is the only entry written as a number; every other setting is written as
        // text.
        reader.collectNumber("font_scale") { readFontScale(runner) }
        reader.collectString("haptic_feedback_enabled") { HapticFeedbackReader(runner)() }
        reader.collectString("mode_ringer_streams_affected") { RingerStreamsLambda(runner)() }
        reader.collectString("mute_streams_affected") { MuteStreamsLambda(runner)() }
        reader.collectString("notification_sound") { NotificationSoundFetcher(runner)() }
        reader.collectString("screen_brightness") { ScreenBrightnessLambda(runner) }
        reader.collectString("screen_brightness_mode") { ScreenBrightnessLambda2(runner)() }
        reader.collectString("show_password") { ShowPasswordLambda(runner)() }
        reader.collectString("sound_effects_enabled") { SoundEffectsLambda(runner)() }
        reader.collectString("time_12_24") { TimeFormatReader(runner).read() }
        reader.collectString("vibrate_on") { VibrateLambda(runner)() }
        reader.collectString("vibrate_when_ringing") { VibrateSettingLambda(runner)() }
        // Each reader is created for this call and reads its one setting.
        reader.collectString("wifi_networks_available_notification_on") { WifiNotificationReader(runner).read() }
    }
}
