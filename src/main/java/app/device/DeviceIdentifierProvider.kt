/*
 * Supplies device identifiers as a ProbeSource. The identifiers list names the keys this source
 * answers, and probe sends each key to its own reader, which returns a string or null. The readers
 * use stored init parameters, an encrypted preference, Android secure settings, a Google services
 * content provider, a MediaDrm property and the install id provider. Several readers hash their
 * value to hex before returning it.
 */
package app.device

import android.content.Context
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.provider.Settings
import com.belnevio.InMobileFailedException
import java.util.UUID

/**
 * Probe source for device identifiers.
 */
class DeviceIdentifierProvider(
    private val context: Context,
    private val preferenceStore: EncryptedPreferenceStore,
    private val installIdProvider: InstallIdProvider,
    private val sdkStoreAccessor: SdkStoreAccessor,
) : ProbeSource {

    /**
     * Every key listed here has a branch in probe. A key added here without a matching branch
     * makes probe return null.
     */
    override val identifiers: List<DataIdentifier<*>> = listOf(
        DeviceIdKeys.lookup(46417) as DataIdentifier<*>,
        DeviceIdKeys.lookup(75428) as DataIdentifier<*>,
        DeviceIdKeys.lookup(87033) as DataIdentifier<*>,
        DeviceIdKeys.lookup(112177) as DataIdentifier<*>,
        DeviceIdKeys.lookup(133452) as DataIdentifier<*>,
        DeviceIdKeys.lookup(23215) as DataIdentifier<*>,
    )

    @Throws(UnsupportedSchemeException::class, InMobileFailedException::class)
    override suspend fun probe(identifier: DataIdentifier<*>): String? {
        return when (identifier) {
            DeviceIdKeys.lookup(46417) -> {
                val state = sdkStoreAccessor.initParams()
                // A missing init state is an error here rather than a null result.
                val initialized = state ?: throw InMobileFailedException("The device is not initialized")
                initialized.advertisingID
            }
            DeviceIdKeys.lookup(75428) -> {
                preferenceStore.getDecryptedString(
                    ColorPalette.COLORBOX_BLACK,
                    "5230360F-22E4-46B8-AA27-DB912BB29E9F"
                )
            }
            DeviceIdKeys.lookup(87033) -> settingsAndroidId()
            DeviceIdKeys.lookup(112177) -> mediaDrmId()
            DeviceIdKeys.lookup(133452) -> gservicesAndroidId()
            DeviceIdKeys.lookup(23215) -> installId()
            else -> null
        }
    }

    private fun installId(): String {
        // Unlike the nullable readers, a missing install id throws IllegalStateException through
        // error, with the key's name in the message.
        return installIdProvider.installId()
            ?: error("${DeviceIdKeys.lookup(23215).name} not found")
    }

    private fun settingsAndroidId(): String? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return androidId?.lowercase()
    }

    private fun gservicesAndroidId(): String? {
        // Without the read permission no query is made and null is returned. The value comes from
        // column index 1 of the first row, and an empty cursor or a null cell gives null.
        val gsfId = if (hasPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES")) {
            context.contentResolver.query(
                Uri.parse("content://com.google.android.gsf.gservices"),
                null,
                null,
                arrayOf("android_id"),
                null
            )?.use { cursor ->
                if (!cursor.moveToFirst() || cursor.isNull(1)) null else cursor.getString(1)
            }
        } else null

        // The id must be decimal text, or toLong throws NumberFormatException. The number is
        // turned into hex, masked, then hashed, and a null mask result gives null.
        return gsfId?.let { id ->
            val hex = java.lang.Long.toHexString(id.toLong())
            Base64Codec.maskChars(hex, intArrayOf(0, 0, 0, 0))?.let { keyed ->
                Base64Codec.sha256Hex(keyed)
            }
        }
    }

    private fun mediaDrmId(): String? {
        var result: String? = null
        // The constructor runs outside the try, so an unsupported scheme here propagates out of
        // probe, as its @Throws declares.
        val mediaDRM = MediaDrm(UUID.fromString("EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED"))
        try {
            val id = mediaDRM.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            // Only the hex SHA-256 of the device id bytes is returned, never the raw bytes.
            result = DigestUtils.hex(DigestUtils.sha256(id))
        } catch (e: UnsupportedSchemeException) {
            Logger.log(
                121850,
                "DRM ID is not supported by this device: ${e.message}",
                emptyArray<Any>()
            )
        } finally {
            // Release sits in finally, so the MediaDrm is freed whether the read succeeds, is
            // unsupported or throws something else.
            mediaDRM.release()
        }
        return result
    }
}
