package com.belnevio

/**
 * Receives the result map of a fire-and-forget MMEWrapper call (launchSafely / SafeRunner), or
 * its failure.
 */
interface MMEWrapperCallback {
    fun onComplete(result: Map<String, Any?>)

    fun onError(exception: InMobileException)
}
