package app.device

// ── TTS ──────────────────────────────────────────────────────────────────────

internal suspend fun SystemPropertiesWorker.defaultSynth(): String =
  settingsReader.getString(108308, "tts_default_synth") as String
