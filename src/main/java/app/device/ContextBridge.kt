package app.device

import android.content.Context

internal class ContextBridge(
    private val context: Context,
    tokenSource: TokenSource,
) : ResultLoader(LogKeys.CONTEXT, tokenSource) {

    /**
     * Collecting only hands this bridge, wrapped in a ContextAction, to the start event.
     */
    override suspend fun collect(startEvent: LogResultBuilder) {
        startEvent.build(ContextAction(this))
    }
}
