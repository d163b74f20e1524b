/*
 * Reads the "always_finish_activities" value from the injected settings source.
 */
package app.device

internal class AlwaysFinishSetting(
    private val source: SystemSettingsSource
) {
    suspend operator fun invoke(): String? {
        return source.settings.getString("always_finish_activities")
    }
}
