package app.device

class SensorReader {
    var index: Int = 0
    var emulatorType: EmulatorType? = null

    /** Records the emulator family a check recognised; the latest report wins. */
    fun report(type: EmulatorType) {
        emulatorType = type
    }

    /**
     * Returns null when no emulator type has been assigned.
     */
    fun emulatorValue(): Any? {
        return emulatorType?.value()
    }
}
