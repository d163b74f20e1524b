package app.device

/**
 * Loads data from a [MMEServerInterface] for the key provided by [AppIdKeys].
 */
class DeviceConfigLoader(private val source: MMEServerInterface) {
    suspend operator fun invoke(): MutableMap<String, Any>? {
        // The cast throws ClassCastException if the key is not a Query2.
        return source.loadConfig(AppIdKeys.key() as app.dataaccess.Query2)
    }
}
