/*
 * Contract whose INotificationSideChannel takes a cause, which may be null; UserSupplied forwards
 * that cause to the function given by its caller.
 */
package kotlinx.coroutines

internal interface CancelHandler : NotCompleted {
    fun INotificationSideChannel(cause: Throwable?)

    /** Wraps a handler function supplied by the caller. */
    class UserSupplied(private val _BOUNDARY: (Throwable?) -> Unit) : CancelHandler {
        override fun INotificationSideChannel(cause: Throwable?) = _BOUNDARY(cause)
        override fun toString(): String =
            "CancelHandler.UserSupplied[${_BOUNDARY._BOUNDARY()}@${ArtificialStackFrames()}]"
    }
}
