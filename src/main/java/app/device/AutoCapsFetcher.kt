/*
 * Fetches the "auto_caps" value through the runner's reader, cast to a nullable string.
 */
package app.device

internal class AutoCapsFetcher(
  private val store: SessionRunner,
) {
  public suspend fun fetch(): String? = store.reader.getString(100574, "auto_caps") as String?
}
