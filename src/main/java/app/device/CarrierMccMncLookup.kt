/*
 * Returns a suspend lambda yielding the operator numeric code minus its first three characters,
 * from a ready SIM on GSM phones or a system property on CDMA-type phones, else null.
 */
package app.device

import android.telephony.TelephonyManager

fun carrierMccMnc(helper: TelephonyInfoSource): suspend () -> String? = {
	var result: String? = null
	when {
		helper.telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_GSM &&
			helper.telephonyManager.simState == TelephonyManager.SIM_STATE_READY ->
			helper.telephonyManager.simOperator
				?.takeIf { it.length > 3 }
				?.let {
					result = it.substring(3)
				}

		helper.telephonyManager?.phoneType == helper.cdmaPhoneType ->
			helper.systemProperty("ro.cdma.home.operator.numeric")
				?.takeIf { it.length > 3 }
				?.let {
					result = it.substring(3)
				}
	}
	result
}
