/*
 * Reads the global wifi_networks_available_notification_on setting via the store's reader.
 */
package app.device

internal class WifiNotificationReader(private val store: SessionRunner) {
    suspend fun read(): String? = store.reader.getGlobalString("wifi_networks_available_notification_on")
}
