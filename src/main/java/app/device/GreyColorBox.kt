package app.device

/**
 * Values are kept under the COLORBOX_GREY namespace of the encrypted store.
 */
class GreyColorBox(store: EncryptedPreferenceStore) : NamespacedStore(store, ColorPalette.COLORBOX_GREY)
