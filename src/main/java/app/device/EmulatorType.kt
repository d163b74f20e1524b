package app.device

/**
 * The emulator families EmulatorDetector recognises; [value] is the name reported for the family.
 */
enum class EmulatorType {
    ANDROID_STUDIO,
    BLUE_STACKS,
    GAME_LOOP,
    GENYMOTION,
    NOX_PLAYER;

    /**
     * Reports the constant's name, so renaming a constant changes the reported family.
     */
    fun value(): String = name
}
