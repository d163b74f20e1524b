/*
 * Fetches the allowed_geolocation_origins setting through settingsReader; a non-String result
 * fails the cast.
 */
package app.device

class GeolocationOriginsReader(
    private val source: SystemPropertiesWorker,
) {
     suspend fun read(): String =
        source.settingsReader.getString(108308, "allowed_geolocation_origins") as String
}
