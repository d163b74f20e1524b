package app.device

/**
 * The cast throws ClassCastException if dispatch returns null or a non-String.
 */
internal suspend fun DtmfToneCoroutine(runner: SessionRunner): String =
    SessionRunner.storeOf(runner).dispatch(100574, "dtmf_tone") as String
