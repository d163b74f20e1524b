package app.device

/**
 * The augmented device info log: the audio state and screen lock the bridge reads, then what each
 * handler registered for the bridge adds (the phone numbers).
 */
internal class ContextAction(private val bridge: ContextBridge) {
    suspend operator fun invoke(reader: CellReader) {
        reader.collectNumber("accessibility_volume") { AudioVolumeLookup(bridge)() }
        reader.collectNumber("voice_call_volume") { StreamVolumeReader(bridge).read() }
        reader.collectString("system_volume") { VolumeReader(bridge).read() }
        reader.collectBoolean("is_music_active") { MusicActiveProbe(bridge).probe() }
        reader.collectBoolean("is_keyguard_secure") { KeyguardSecureCheck(bridge)() }
        // Handlers run after the built-in attributes, in the order collectorsFor returns them, and
        // write into the same reader.
        for (handler in KoinBootstrap.collectorsFor(bridge)) {
            handler.handle(bridge, reader)
        }
    }
}
