package app.device

class SerializerHolder9 private constructor() {
    // marker constructor for creation from other classes
    constructor(marker: Byte) : this()

    companion object {
        @JvmStatic
        internal fun logResponseSerializer(): Any? {
            return LogResponseSerializer
        }
    }
}
