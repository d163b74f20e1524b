/*
 * Loads telephony log results through the ResultLoader base, on devices with the telephony feature
 * only. populate hands this source and the result builder to collectTelephonyState.
 */
package app.device

import android.content.Context
import android.telephony.TelephonyManager

class TelephonyInfoSource(context: Context, q:PhoneSourceResolver) :
    ResultLoader(LogKeys.telephonyInfoLogs, q) {

    /**
     * as? gives null when the service is missing or is not a TelephonyManager, so readers must
     * handle null.
     */
    internal val telephonyManager: TelephonyManager? =  context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    /** The phone type the CDMA branches compare with (TelephonyManager.PHONE_TYPE_CDMA). */
    internal val cdmaPhoneType: Int = 2

    override suspend fun populate(results: LogResultBuilder) {
        results.collect { collectTelephonyState(this@TelephonyInfoSource, this) }
    }

    override fun supportedVersion(): ConstraintBase {
        val cq = super.supportedVersion()
        var constraint = CriteriaFactory.feature("android.hardware.telephony")
        return ConstraintMerger.merge(cq, constraint)
    }

    /**
     * Calls the static SystemProperties.get through reflection. A non-String result gives null,
     * and reflection failures propagate as exceptions.
     */
    internal fun systemProperty(key: String): String? {
        val cls = Class.forName("android.os.SystemProperties")
        val method = cls.getMethod("get", String::class.java)
        val result = method.invoke(cls, key)
        if (result is String) {
            return result
        } else {
            return null
        }
    }
}
