package app.device

// Maps the SIM state codes reported by the holder's telephony service to readable labels
internal fun simStateLambda(simHolder: TelephonyInfoSource): suspend () -> String? = {
    simHolder.telephonyManager?.let { telephonyManager ->
        when (telephonyManager.simState) {
            // Any code outside 1–5 maps to Unknown. A null telephony manager yields null instead.
            1 -> "Absent"
            2 -> "Pin Required"
            3 -> "Puk Required"
            4 -> "Network Locked"
            5 -> "Ready"
            else -> "Unknown"
        }
    }
}
