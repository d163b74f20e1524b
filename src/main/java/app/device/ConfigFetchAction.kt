/*
 * Loads configuration for a client key and URL settings through BuildConfig.launcher, switching to
 * the IO dispatcher so the caller's thread does not run the load.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchConfig(
	context: Context,
	clientKey: String,
	urlConfiguration: InMobileConfig,
) = withContext(Dispatchers.IO) {
	BuildConfig.launcher.loadConfig(context, clientKey, urlConfiguration)
}
