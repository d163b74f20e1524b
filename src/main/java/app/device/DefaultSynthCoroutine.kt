package app.device

// ── TTS ──────────────────────────────────────────────────────────────────────

internal suspend fun SystemPropertiesWorker.defaultSynth(): String =
  settingsReader.dispatch(108308, "tts_default_synth") as String
