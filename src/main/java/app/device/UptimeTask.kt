package app.device

import android.os.SystemClock
import com.belnevio.MMEUtilities

// Formats the device boot time in epoch milliseconds.
private suspend fun uptime(): String =
    MMEUtilities.formatUptime(System.currentTimeMillis() - SystemClock.elapsedRealtime())
