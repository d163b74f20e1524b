/*
 * Key-value store whose reads, writes, presence checks and removals all go to an encrypted
 * preference store, each scoped by the colorPalette given at construction.
 */
package app.device

abstract class NamespacedStore(
    private val encryptedPreferenceStore: EncryptedPreferenceStore,
    private val colorPalette: ColorPalette
) : KeyValueStore() {
    fun contains(key: String): Boolean =
        this.encryptedPreferenceStore.contains(this.colorPalette, key)

    override fun getString(key: String): String? =
        this.encryptedPreferenceStore.getDecryptedString(this.colorPalette, key)

    override fun putString(key: String, value: String) {
        this.encryptedPreferenceStore.putEncryptedString(this.colorPalette, key, value)
    }

    fun remove(key: String) {
        this.encryptedPreferenceStore.removeKey(this.colorPalette, key)
    }
}
