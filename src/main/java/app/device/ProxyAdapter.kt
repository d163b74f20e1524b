/*
 * Passes its encrypted preference store straight to StoreBase and adds nothing.
 */
package app.device

class ProxyAdapter(store: EncryptedPreferenceStore) : StoreBase(store)
