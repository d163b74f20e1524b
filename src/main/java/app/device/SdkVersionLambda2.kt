/*
 * Suspend lambda that returns the device's Android API level, Build.VERSION.SDK_INT.
 */
package app.device

import android.os.Build

internal val SdkVersionLambda2 = suspend {
    Build.VERSION.SDK_INT
}
