/*
 * Reports the default time zone's DST usage and current DST state, plus its raw offset and the
 * offset in effect now, both in minutes.
 */
package app.device

import java.util.Calendar
import java.util.TimeZone

internal object TimeZoneInfoProvider : () -> TimezoneInfo {
    override fun invoke(): TimezoneInfo {
        val timeZone = TimeZone.getDefault()
        val useDst = timeZone.useDaylightTime()
        val isDst = timeZone.inDaylightTime(Calendar.getInstance().time)
        val baseOffset = timeZone.rawOffset / 60000
        val dstSavings = timeZone.dstSavings / 60000
        // For example, a raw offset of 60 during DST with 60 minutes of savings gives 120.
        val offset = if (isDst) baseOffset + dstSavings else baseOffset
        return TimezoneInfo(useDst, isDst, baseOffset, offset)
    }
}
