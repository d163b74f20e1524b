/*
 * Cancels the wrapped signal whenever invoked, whether the throwable is null or not.
 */
package app.device

import android.os.CancellationSignal

internal class CancelOnFailureAction(
    private val signal: CancellationSignal,
) : (Throwable?) -> Unit {

    override fun invoke(failure: Throwable?) {
        signal.cancel()
    }
}
