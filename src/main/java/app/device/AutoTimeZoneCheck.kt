package app.device

internal class AutoTimeZoneCheck(private val host: SystemProperties) {
    suspend operator fun invoke(): Any? {
        // Yields null when the query gives no Boolean; otherwise the value is wrapped.
        val b = SystemProperties.invoke(host).query(179863, "auto_time_zone") as Boolean?
        return b?.let { KeyguardResult.wrap(it) }
    }
}
