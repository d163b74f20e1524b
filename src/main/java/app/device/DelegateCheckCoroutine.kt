/*
 * Returns the result of the host delegate's check call, typed as Any.
 */
package app.device

internal suspend fun delegateCheck(host: Cache): Any = host.delegate().check()
