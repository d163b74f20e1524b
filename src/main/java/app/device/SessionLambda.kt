/*
 * Returns the session store's value for the default key when invoked.
 */
package app.device

internal class SessionLambda(
    private val store: SessionStore,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = store.get(SessionKeys.DEFAULT)
}
