/*
 * Gathers telephony properties into a channel under fixed string keys, each read guarded by a
 * combination of criteria. Every entry needs the PHONE_STATE disclosure, and some also need
 * READ_PHONE_STATE and API level P or later. Reads go through a TelephonyManager fetched once per
 * handle call, and the lambdas return null when that service is unavailable.
 */
package app.device

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import com.belnevio.MMEConstants

class TelephonyInfoCollector(
    appContext: Context,
) : ProviderHandler<TelephonyInfoSource>(TelephonyInfoSource::class) {
    private val context = appContext
    /**
     * Required by every entry below; the other criteria are combined with it using and.
     */
    private val groupPermission = CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.PHONE_STATE)
    private val phoneStatePermission = CriteriaFactory.permission("android.permission.READ_PHONE_STATE")
    /**
     * Despite its name, this is an API-level gate for Android P or later, not a runtime
     * permission.
     */
    private val telephonyPermission = CriteriaFactory.minSdk(Build.VERSION_CODES.P)

    /**
     * scope is not used; all output goes to channel.
     */
    override suspend fun handle(scope: ResultLoader, channel: CellReader) {
        // Looked up once per call and shared by every lambda below except the TTY entry.
        val telephonyManager = context.getSystemService<TelephonyManager>()
        with(channel) {
            collectString("group_identifier_level1", permission = groupPermission and phoneStatePermission) {
                telephonyManager?.groupIdLevel1
            }

            collectBoolean("has_icc_card", permission = groupPermission) {
                telephonyManager?.hasIccCard()
            }

            collectBoolean("hearing_aid_compatible", permission = groupPermission) {
                telephonyManager?.isHearingAidCompatibilitySupported
            }

            collectBoolean("is_network_roaming", permission = groupPermission) {
                telephonyManager?.isNetworkRoaming
            }

            collectBoolean("is_sms_capable", permission = groupPermission) {
                telephonyManager?.isSmsCapable
            }

            // TTY support is reported by the telecom service rather than the telephony manager
            collectBoolean("is_tty_mode_supported", permission = groupPermission and phoneStatePermission and telephonyPermission) {
                // Fetched on its own, so its availability does not depend on telephonyManager.
                context.getSystemService<TelecomManager>()?.isTtySupported
            }

            collectBoolean("is_voice_capable", permission = groupPermission) {
                telephonyManager?.isVoiceCapable
            }

            collectBoolean("is_world_phone", permission = groupPermission) {
                telephonyManager?.isWorldPhone
            }

            collectString("mms_user_agent", permission = groupPermission) {
                telephonyManager?.mmsUserAgent
            }

            collectString("mms_user_agent_profile", permission = groupPermission) {
                telephonyManager?.mmsUAProfUrl
            }

            collectString("network_country_iso", permission = groupPermission) {
                telephonyManager?.networkCountryIso
            }

            // networkType is an integer code, reported here as its decimal string rather than
            // through collectNumber.
            collectString("network_type", permission = groupPermission and phoneStatePermission) {
                telephonyManager?.networkType?.toString()
            }

            collectNumber("phone_count", permission = groupPermission) {
                telephonyManager?.phoneCount
            }

            // The strictest gate here: the disclosure, API level P and READ_PHONE_STATE must all
            // hold.
            collectString("subscriber_id", permission = groupPermission and telephonyPermission and phoneStatePermission) {
                telephonyManager?.subscriberId
            }
        }
    }
}
