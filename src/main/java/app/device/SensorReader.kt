package app.device

class SensorReader {
    var index: Int = 0
    var emulatorType: EmulatorType? = null

    /**
     * Returns null when no emulator type has been assigned.
     */
    fun emulatorValue(): Any? {
        return emulatorType?.value()
    }
}
