/*
 * Returns the Android build type string read from the device's Build constants.
 */
package app.device

import android.os.Build

internal object BuildTypeProvider {
    suspend fun buildType(): String = Build.TYPE
}
