/*
 * Reports the running platform's release codename, read directly from Build.VERSION.CODENAME.
 */
package app.device

import android.os.Build

internal class BuildCodenameQuery {
    suspend operator fun invoke(): String = Build.VERSION.CODENAME
}
