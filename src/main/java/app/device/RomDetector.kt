package app.device

import android.content.Context
import android.os.Build

/**
 * Names the OS ROM the device runs: its build's display id.
 */
class RomDetector(context: Context) {
    /**
     * Build.DISPLAY is fixed for the build, so every call returns the same text.
     */
    fun detect(): String = Build.DISPLAY
}
