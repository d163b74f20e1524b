package app.device

// ── TTS ──────────────────────────────────────────────────────────────────────

internal suspend fun SystemPropertiesWorker.defaultSynth(): String =
  settingsReader.getSecureString("tts_default_synth") as String
