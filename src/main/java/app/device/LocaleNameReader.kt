package app.device

import java.util.Locale

internal class LocaleNameReader {

    suspend fun displayName(): String {
        // Read on each call, so locale changes appear; text is localized.
        return Locale.getDefault().displayName
    }

}
