/*
 * Suspend block with no arguments that returns the Build.USER string.
 */
package app.device

import android.os.Build

internal class UserTypeLambda : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return Build.USER
    }
}
