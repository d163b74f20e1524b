package app.device

import android.util.Log

/**
 * The SDK's log. Entries go to Android's log under the SDK's tag, prefixed with the id of the call
 * site that wrote them.
 */
class Logger {
    companion object {
        private const val TAG = "InMobile"

        fun log(id: Int, message: String, args: Array<Any>) {
            Log.w(TAG, "$id: ${message.format(*args)}")
        }

        fun log(id: Int, error: Throwable) {
            Log.w(TAG, id.toString(), error)
        }
    }
}
