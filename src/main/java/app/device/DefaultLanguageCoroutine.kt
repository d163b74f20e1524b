/*
 * Returns the language code of the JVM's default locale, such as "en".
 */
package app.device

import java.util.Locale

suspend fun DefaultLanguageCoroutine(): String {
    return Locale.getDefault().language
}
