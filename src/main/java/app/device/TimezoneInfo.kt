package app.device

/**
 * Timezone characteristics: whether the zone uses daylight saving time, whether it is
 * currently in effect, and the standard and current offsets.
 */
data class TimezoneInfo(
    val hasDst: Boolean,
    val inDst: Boolean,
    val stdOffset: Int,
    val offsetMinutes: Int,
)
