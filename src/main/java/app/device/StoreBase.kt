/*
 * Forwards reads, writes and removals to an encrypted preference store.
 */
package app.device

sealed class StoreBase(
    private val store: EncryptedPreferenceStore
) : KeyValueStore() {

    override fun getString(key: String): String? = store.getString(key)
    /**
     * Uses the indexing operator, so a null result counts as absent.
     */
    operator fun contains(key: String): Boolean = this[key] != null

    override fun putString(key: String, value: String) {
        store.putString(key, value)
    }

    fun remove(key: String) {
        store.removeKey(key)
    }
}
