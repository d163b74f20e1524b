/*
 * Returns the display name of the default locale's language, as a suspend call.
 */
package app.device

import java.util.Locale

internal suspend fun DisplayLanguageLambda(): String = Locale.getDefault().displayLanguage
