/*
 * Reports whether the active network is metered by getting ConnectivityManager from ServiceLocator
 * with the collector's context.
 */
package app.device

import android.net.ConnectivityManager

    class MeteredNetworkCheck(private val networkInfoCollector: NetworkInfoCollector) {

        suspend fun isMetered(): Boolean {

            val cm = networkInfoCollector.context.let {
                ServiceLocator.getService(
                    it,
                    ConnectivityManager::class
                )
            }

            return cm.isActiveNetworkMetered
        }
    }
