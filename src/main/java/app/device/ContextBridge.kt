/*
 * Result loader for the augmented device info log key that fills the builder's results through a
 * ContextAction bound to this bridge.
 */
package app.device

import android.content.Context

class ContextBridge(
    internal val context: Context,
    tokenSource: PhoneSourceResolver,
) : ResultLoader(LogKeys.augmentedDeviceInfoLogs, tokenSource) {

    override suspend fun populate(startEvent: LogResultBuilder) {
        startEvent.collect { ContextAction(this@ContextBridge)(this) }
    }
}
