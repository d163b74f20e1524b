package app.device

import android.telephony.TelephonyManager

// Mobile country code: the first three characters of the SIM operator. GSM phones with a
// ready SIM read simOperator; phones whose type matches cdmaPhoneType read
// ro.cdma.home.operator.numeric instead. Values of three characters or fewer give null.
internal val TelephonyInfoSource.sim1Mcc: suspend () -> String?
    get() = {
        if (telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_GSM &&
            telephonyManager!!.simState == TelephonyManager.SIM_STATE_READY
        ) {
            // Strictly longer than three characters: a bare three-character value gives null,
            // while "310260" gives "310".
            telephonyManager!!.simOperator?.takeIf { it.length > 3 }?.substring(0, 3)
        } else if (telephonyManager?.phoneType == cdmaPhoneType) {
            systemProperty("ro.cdma.home.operator.numeric")?.takeIf { it.length > 3 }?.substring(0, 3)
        } else {
            // Also reached when no TelephonyManager exists and the phone type does not match.
            null
        }
    }
