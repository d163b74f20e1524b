package app.device

import android.os.Build

// Function to retrieve the hardware identifier
internal suspend fun HardwareLambda() = Build.HARDWARE
