/*
 * Builds the InMobileConfig from the app's packaged files, trying three sources in order: an
 * inmobile.properties asset, an inmobile_config.json asset, and a raw resource named
 * inmobile_config. The properties path reads its keys and then loads the server keys from a second
 * asset whose name the properties file supplies. Every failure in load surfaces as
 * InvalidConfigException.
 */
package app.device

import android.content.Context
import android.net.Uri
import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import java.util.Properties

internal object ConfigLoader {
    fun loadFromProperties(context: Context, jsonCodec: JsonCodec): InMobileConfig {
        val props = Properties()
        props.load(context.assets.open("inmobile.properties"))

        // Double quotes are removed from each value, so a line written as key="abc" yields abc.
        val registerUrl = props.getProperty("registerUrl")?.replace("\"", "")
        val logUrl = props.getProperty("logUrl")?.replace("\"", "")
        val accountGuid = props.getProperty("accountGuid")?.replace("\"", "")
        val applicationId = props.getProperty("applicationId")?.replace("\"", "")
        val serverKeysMessage = props.getProperty("serverKeysMessage")?.replace("\"", "")


        // applicationId is not checked here and may reach the config as null.
        if (registerUrl.isNullOrBlank()) throw IllegalArgumentException("registerUrl is null or empty")
        if (logUrl.isNullOrBlank()) throw IllegalArgumentException("logUrl is null or empty")
        if (accountGuid.isNullOrBlank()) throw IllegalArgumentException("accountGuid is null or empty")
        if (serverKeysMessage.isNullOrBlank()) throw IllegalArgumentException("serverKeysMessage is null or empty")

        // serverKeysMessage names another asset file; its bytes are decoded as JSON, and an empty
        // file is rejected.
        val jsonBytes = context.assets.open(serverKeysMessage).readBytes().takeIf { it.isNotEmpty() }
            ?: throw Exception("Failed to load serverKeysMessage")
        val serverKeys = jsonCodec.decodeBytes(jsonBytes, InMobileServerKeys.serializer())
        // Arguments are positional, so their order must match the InMobileConfig constructor.
        return InMobileConfig(
            accountGuid,
            serverKeys,
            applicationId,
            null,
            registerUrl,
            logUrl,
            200,
            null,
        )
    }

    fun load(context: Context, jsonCodec: JsonCodec): InMobileConfig {
        try {
            val files = context.assets.list("")
            val stream = when {
                files?.contains("inmobile.properties") == true -> {
                    // This return leaves load directly, skipping the JSON decoding below.
                    return loadFromProperties(context, jsonCodec)
                }

                files?.contains("inmobile_config.json") == true -> {
                    context.assets.open("inmobile_config.json")
                }

                else -> {
                    val uri =
                        Uri.parse("android.resource://" + context.packageName + "/raw/inmobile_config")

                    // If openInputStream returns null, the builder stays empty and decoding the
                    // empty text fails, which the catch then wraps.
                    context.contentResolver.openInputStream(uri)
                }
            }

            val builder = StringBuilder()
            stream?.let {
                stream.bufferedReader().useLines(StringBuilderAppender(builder))
            }

            return jsonCodec.decode(
                builder.toString(),
                InMobileConfig.serializer()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw InvalidConfigException("Error loading InMobile config", e)
        }
    }
}
