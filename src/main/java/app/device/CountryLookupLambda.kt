/*
 * Suspending callable returning the country code of the JVM's current default locale.
 */
package app.device

import java.util.Locale

internal class CountryLookupLambda {
    suspend operator fun invoke(): Any? = Locale.getDefault().country
}
