package app.device

internal class AutoCapsFetcher(
  private val store: PreferencesHolder,
) {
  /**
   * The lookup result is cast to String?, not converted, so a missing value stays null.
   */
  public suspend fun fetch(): String? = PreferencesHolder.getPreferences(store).getString(100574, "auto_caps") as String?
}
