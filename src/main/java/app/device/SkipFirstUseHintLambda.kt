package app.device

internal class SkipFirstUseHintLambda(
    private val properties: SystemPropertiesWorker
) : suspend () -> String {
    /**
     * Reads the skip_first_use_hints system property on every invocation.
     */
    override suspend fun invoke(): String = properties.settingsReader.getSecureString("skip_first_use_hints") as String
}
