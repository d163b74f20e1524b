package app.device

suspend fun ScreenBrightnessLambda(preferenceHolder: SessionRunner): String {
    val preferences =
        preferenceHolder.reader.getSystemString("screen_brightness") as String
    return preferences
}
