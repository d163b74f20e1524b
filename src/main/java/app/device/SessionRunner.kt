package app.device

class SessionRunner(
        private val reader: SettingsReader,
        resolver: PhoneSourceResolver,
) : ResultLoader(logQuery(), resolver) {
    /**
     * Delegates all collection to a SessionAction bound to this runner.
     */
    override suspend fun collect(builder: LogResultBuilder) {
        builder.execute(SessionAction(this))
    }
}
