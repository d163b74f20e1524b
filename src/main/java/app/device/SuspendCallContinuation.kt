/*
 * Calls sender.send() and returns whatever it returns.
 */
package app.device

internal suspend fun SuspendCallContinuation(sender: AppService) = sender.send()
