package app.device

sealed class StoreBase(
    private val store: EncryptedPreferenceStore
) : KeyValueStore() {

    override operator fun get(key: String): String? = store[key]
    /**
     * A key counts as present only when the store returns a non-null value for it.
     */
    operator fun contains(key: String): Boolean = this[key] != null

    override fun put(key: String, value: String) {
        store.put(key, value)
    }

    fun remove(key: String) {
        store.remove(key)
    }
}
