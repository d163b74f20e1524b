package app.device

/**
 * Suspend function object that reads the "vibrate_when_ringing" system string through the session
 * reader.
 */
internal class VibrateSettingLambda(private val session: SessionRunner) : suspend () -> String? {
    override suspend fun invoke() = session.reader.getSystemString("vibrate_when_ringing")
}
