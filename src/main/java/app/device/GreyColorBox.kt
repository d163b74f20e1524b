package app.device

/**
 * Passes the storage and ColorPalette.COLORBOX_GREY to the NamespacedStore constructor.
 */
class GreyColorBox(storage: EncryptedPreferenceStore) : NamespacedStore(storage, ColorPalette.COLORBOX_GREY)
