package com.belnevio

/**
 * Receives the failure of a fire-and-forget call (launchCallback / CallbackRunner). T, the
 * result's type, is not used in this declaration: the calls hand back no result.
 */
interface InMobileCallback<T> {
    fun onError(exception: InMobileException)
}
