/*
 * Builds an InMobileConfig from the inmobile.properties asset and a JSON server-keys asset whose
 * file name that properties file supplies. loadConfig reads the properties first, loads and
 * decodes the keys file with the injected codec, then reads URLs, the account GUID, the
 * application ID and the interval through optionalProperty and requiredProperty. If burstUrl is
 * present, logUrl and registerUrl become optional; otherwise both are required.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import com.belnevio.InvalidParameterException
import java.util.Properties
import kotlinx.coroutines.CoroutineScope

private class InMobileConfigLoader(
    private val context: Context, private val json: ConfigFactory2
) {
    suspend fun CoroutineScope.loadConfig(): InMobileConfig {
        return try {
            val propertiesFileName = "inmobile.properties"
            val properties = context.assets.open(propertiesFileName).use { stream ->
                Properties().apply { load(stream) }
            }

            // This value is itself an asset file name, which is opened next and read whole as
            // text.
            val serverKeysMessageFileName =
                properties.requiredProperty(propertiesFileName, "serverKeysMessage")
            val serverKeysMessage =
                context.assets.open(serverKeysMessageFileName).use { stream ->
                    stream.bufferedReader().readText()
                }
            val serverKeys: InMobileServerKeys = try {
                json.jsonCodec.decodeFromString(
                    InMobileServerKeys.serializer(), serverKeysMessage
                )
            } catch (error: Throwable) {
                // A decoding failure gets its own message here, and the outer catch then wraps it
                // a second time.
                throw InMobileFailedException("Failed to deserialize the server keys", error)
            }

            val burstURL = properties.optionalProperty("burstUrl")
            // Example: with burstUrl set and logUrl absent, logURL is null and nothing throws;
            // with neither set, requiredProperty throws.
            val logURL = if (burstURL != null) {
                properties.optionalProperty("logUrl")
            } else {
                properties.requiredProperty(propertiesFileName, "logUrl")
            }

            val registerURL = if (burstURL != null) {
                properties.optionalProperty("registerUrl")
            } else {
                properties.requiredProperty(propertiesFileName, "registerUrl")
            }

            val accountGUID =
                properties.requiredProperty(propertiesFileName, "accountGuid")
            val applicationId = properties.optionalProperty("applicationId")
            // A value that isn't an integer, such as "10s", yields a null interval instead of an
            // error.
            val heartbeatInterval =
                properties.optionalProperty("automaticUpdateInterval")?.toIntOrNull()

            InMobileConfig(
                accountGUID,
                serverKeys,
                applicationId,
                null,
                registerURL,
                logURL,
                heartbeatInterval,
                burstURL
            )
        } catch (exception: Exception) {
            // Catches any Exception thrown above, including InvalidParameterException for a
            // missing key, and rethrows it as InvalidConfigException with the original as the
            // cause.
            throw InvalidConfigException("Failed to load inmobile properties", exception)
        }
    }

    private fun Properties.optionalProperty(key: String): String? {
        // Removes every double quote anywhere in the value, then trims, and treats a blank result
        // as absent. Example: ' "abc" ' gives abc, and '""' gives null.
        return getProperty(key)?.filterNot { it == '"' }?.trim()?.takeIf { it.isNotBlank() }
    }

    private fun Properties.requiredProperty(propertiesFileName: String, key: String): String {
        // Blank or quote-only values count as missing too, so they also throw.
        return optionalProperty(key)
            ?: throw InvalidParameterException("\"$key\" property missing from $propertiesFileName")
    }
}
