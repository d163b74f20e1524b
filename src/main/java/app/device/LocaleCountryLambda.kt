/*
 * Suspend function that returns the default locale's country display name.
 */
package app.device

import java.util.Locale

private class LocaleCountryLambda : suspend () -> String? {
    override suspend fun invoke(): String = Locale.getDefault().displayCountry
}
