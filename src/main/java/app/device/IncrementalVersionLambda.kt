/*
 * Suspending callable returning the device build's incremental version string from Build.VERSION.
 */
package app.device

import android.os.Build

internal class IncrementalVersionLambda {
    suspend operator fun invoke(): Any? = Build.VERSION.INCREMENTAL
}
