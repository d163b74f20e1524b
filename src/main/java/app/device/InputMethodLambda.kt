/*
 * Returns the default input method setting through the owner's settingsReader, and the cast fails
 * if the result is null.
 */
package app.device

import android.provider.Settings

internal class InputMethodLambda(private val owner: SystemPropertiesWorker) : suspend () -> String {
    override suspend fun invoke(): String =
        owner.settingsReader.getSecureString(Settings.Secure.DEFAULT_INPUT_METHOD) as String
}
