/*
 * Koin definition function that builds an EncryptedPreferenceStore from the scope's
 * CryptoProvider, one fixed preferences file and one more file for each ColorPalette entry.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesFactory : Function2<Scope, ParametersHolder, EncryptedPreferenceStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EncryptedPreferenceStore {
        val context = scope.get<Context>(clazz = Context::class, qualifier = null, parameters = null)
        val cryptoProvider = scope.get<CryptoProvider>(clazz = CryptoProvider::class, qualifier = null, parameters = null)
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("1b765411-49d1-413b-b667-2950763a671a", 0)
        val entries = ColorPalette.values()
        // One preferences file per palette entry
        val list = ArrayList<SharedPreferences>(entries.size)
        // The list keeps ColorPalette.values() declaration order, and each entry's prefsName()
        // picks its file, opened in the same private mode.
        for (colorPaletteEncryptedPrefsName in entries) {
            list.add(context.getSharedPreferences(colorPaletteEncryptedPrefsName.prefsName(), 0))
        }
        return EncryptedPreferenceStore(cryptoProvider, sharedPreferences, list)
    }
}
