/*
 * Gives one access point for default, current and stored config, each forwarded to its provider
 * function.
 */
package app.device

internal object ConfigAccessor {

    fun defaultConfig() = provideDefaultConfig()

    fun currentConfig() = provideCurrentConfig()

    fun storedConfig() = provideStoredConfig()
}
