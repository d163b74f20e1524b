package app.device

/**
 * The cast throws if the setting is unset.
 */
internal suspend fun DtmfToneCoroutine(runner: SessionRunner): String =
    runner.reader.getString(100574, "dtmf_tone") as String
