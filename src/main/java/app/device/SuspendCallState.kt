/*
 * Dispatches code 58033 with a null argument and returns the owner's result.
 */
package app.device

internal suspend fun SuspendCallState(owner: InMobileSdkClient): Any? =
    owner.dispatch(58033, null)
