package app.device

import android.net.ConnectivityManager

/**
 * Failure callback; the cause itself is not used, the [ConnectivityManager]
 * and the mapped [WifiNetworkCallback] are handed to [ConnectivityNotifier].
 */
private class ConnectivityErrorHandler(
    private val manager: ConnectivityManager,
    private val reporter: WifiNetworkCallback,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        // The notifier receives the manager and the mapped callback, not reporter itself.
        ConnectivityNotifier.report(manager, ErrorMapper.map(reporter))
    }
}
