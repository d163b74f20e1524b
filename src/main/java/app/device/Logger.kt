package app.device

import android.util.Log

/**
 * The SDK's log. Entries go to Android's log under the SDK's tag, prefixed with the id of the call
 * site that wrote them.
 */
class Logger {
    companion object {
        private const val TAG = "InMobile"

        /**
         * message is a String.format pattern, so a specifier without a matching argument throws
         * while formatting.
         */
        fun log(id: Int, message: String, args: Array<Any>) {
            Log.w(TAG, "$id: ${message.format(*args)}")
        }

        fun log(id: Int, error: Throwable) {
            // The id is the whole message, and the error's stack trace follows it.
            Log.w(TAG, id.toString(), error)
        }

        fun log(message: String) {
            Log.d(TAG, message)
        }

        fun log(error: Throwable) {
            Log.d(TAG, error.toString(), error)
        }

        /** Writes [message] at the android.util.Log [level] under the SDK's tag and [tag]. */
        fun log(level: Int, tag: String, message: String) {
            // level must be an android.util.Log priority such as Log.INFO. tag goes into the
            // message while the log tag stays fixed.
            Log.println(level, TAG, "$tag: $message")
        }

        /** The message is formatted with [args]; a Throwable among them is logged with it. */
        fun info(message: String, vararg args: Any?) {
            // Only the first Throwable in args is attached, and it is still passed to format as
            // well.
            Log.i(TAG, message.format(*args), args.firstOrNull { it is Throwable } as Throwable?)
        }

        fun warn(message: String) {
            Log.w(TAG, message)
        }

        fun warn(error: Throwable) {
            Log.w(TAG, error)
        }

        fun error(message: String) {
            Log.e(TAG, message)
        }

        fun report(message: String) {
            Log.e(TAG, message)
        }
    }
}
