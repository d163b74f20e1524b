package app.device

/**
 * Returns the usb_mass_storage_enabled setting as raw text, without parsing it.
 */
private fun usbMassStorageEnabled(settings: SystemPropertiesWorker): String? =
    settings.settingsReader.getString("usb_mass_storage_enabled")
