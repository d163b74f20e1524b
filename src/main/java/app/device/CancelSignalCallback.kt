/*
 * Completion callback that cancels the wrapped CancellationSignal for any cause, including null.
 */
package app.device

import androidx.core.os.CancellationSignal

internal class CancelSignalCallback(private val signal: CancellationSignal) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        signal.cancel()
    }
}
