/*
 * Reads the device's bootloader version string from Build.BOOTLOADER when invoked.
 */
package app.device

import android.os.Build

internal class BootloaderQuery {

    operator suspend fun invoke(): String = Build.BOOTLOADER
}
