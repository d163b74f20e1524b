/*
 * Returns SocDeviceInfo.get() on API level S (31) or newer, otherwise null.
 */
package app.device

import android.os.Build

internal class Api31Lambda {
    fun invoke(): Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SocDeviceInfo.get() else null
}
