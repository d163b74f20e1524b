package app.device

internal suspend fun readFontScale(settings: PreferencesHolder): Float? {
    // An absent value yields null; a non-Float value throws ClassCastException.
    return PreferencesHolder.open(settings).read("font_scale") as Float?
}
