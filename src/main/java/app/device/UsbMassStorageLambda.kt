/*
 * Reads the global setting usb_mass_storage_enabled as a string, which may be null.
 */
package app.device

internal fun usbMassStorageEnabled(settings: SystemPropertiesWorker): String? =
    settings.settingsReader.getGlobalString("usb_mass_storage_enabled")
