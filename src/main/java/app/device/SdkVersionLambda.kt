/*
 * Reports the device's Android API level as a decimal string.
 */
package app.device

import android.os.Build

private suspend fun `SdkVersionLambda`(): String = Build.VERSION.SDK_INT.toString()
