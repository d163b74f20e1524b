package app.device

class FlowProcessor(
    private val settings: ChannelConfig,
    glMarker: PhoneSourceResolver
) : ResultLoader(LogKeys.dataIdentifier, glMarker) {
    /**
     * Sends the result as plain text and synchronously, using the given channel settings.
     */
    override suspend fun load(result: LogResultBuilder) {
        SideChannelHelper.send(settings, result, plainText = true, sync = true)
    }
}
