/*
 * Returns the SIM country ISO code when the phone type is 1 and the SIM state is 5. Otherwise, for
 * a phone type equal to the CDMA type, it reads the gsm.operator.iso-country system property, and
 * in any other case it returns null.
 */
package app.device

class SimCountryReader(
    private val telephony: TelephonyInfoSource
) {
    suspend fun read(): String? {
        val manager = telephony.telephonyManager
        return if (manager != null && manager.phoneType == 1 && telephony.telephonyManager?.simState == 5) {
            telephony.telephonyManager?.simCountryIso
        } else {
            val manager = telephony.telephonyManager
            return if (manager != null && manager.phoneType == telephony.cdmaPhoneType) {
                telephony.systemProperty("gsm.operator.iso-country")
            } else {
                null
            }
        }
    }
}
