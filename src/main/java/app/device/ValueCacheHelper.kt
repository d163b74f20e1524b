/*
 * Returns the value stored under a palette and key in the encrypted store, and on a null read
 * computes it, writes it back and returns it.
 */
package app.device

object ValueCacheHelper {

    fun getOrCompute(
        store: EncryptedPreferenceStore,
        palette: ColorPalette,
        key: String,
        compute: () -> String
    ): String {
        val cached = store.read(palette, key)
        if (cached != null) return cached

        val computed = compute()
        store.write(palette, key, computed)
        return computed
    }
}
