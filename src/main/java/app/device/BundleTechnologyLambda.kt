/*
 * Rethrows any failure stored in the result, and yields null for a null bundle.
 */
package app.device

import android.os.Bundle

internal class BundleTechnologyLambda(private val bundle: Result<Bundle?>) {
    fun invoke(): String? = bundle.getOrThrow()?.getString("technology", null)
}
