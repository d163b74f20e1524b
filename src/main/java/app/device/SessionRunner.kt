/*
 * Loads the system-settings log entry through a SessionAction bound to this runner.
 */
package app.device

class SessionRunner(
        internal val reader: SettingsReader,
        resolver: PhoneSourceResolver,
) : ResultLoader(LogKeys.systemSettingsLogs, resolver) {
    override suspend fun populate(builder: LogResultBuilder) {
        // The action receives the collect block's receiver as its argument.
        builder.collect { SessionAction(this@SessionRunner)(this) }
    }
}
