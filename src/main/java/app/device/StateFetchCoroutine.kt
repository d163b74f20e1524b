/*
 * Reads the bridge's state through StateReader and returns it as text.
 */
package app.device

internal suspend fun StateFetchCoroutine(bridge: ContextBridge): String =
    StateReader.read(ContextBridge.stateOf(bridge)).toString()
