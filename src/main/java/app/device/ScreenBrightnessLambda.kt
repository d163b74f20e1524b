package app.device

suspend fun ScreenBrightnessLambda(preferenceHolder: PreferencesHolder): String {
    val preferences =
        preferenceHolder.settingsReader.get("screen_brightness") as String
    return preferences
}
