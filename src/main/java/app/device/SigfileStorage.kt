package app.device

/**
 * The signature files' settings (the configured log list), kept in the encrypted store like
 * ProxyAdapter's values.
 */
class SigfileStorage(store: EncryptedPreferenceStore) : StoreBase(store)
