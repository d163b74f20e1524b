package app.device

/**
 * Values are kept under the COLORBOX_BLACK namespace of the encrypted store.
 */
class BlackColorBox(storage: EncryptedPreferenceStore) : NamespacedStore(storage, ColorPalette.COLORBOX_BLACK)
