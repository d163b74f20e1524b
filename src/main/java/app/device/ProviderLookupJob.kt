package app.device

/**
 * Looks up the "use_google_mail" value from [source].
 */
internal class ProviderLookupJob(
	private val source: PropertyLookup,
) {

	/**
	 * Returns the value stored under "use_google_mail".
	 *
	 * @return The value as string.
	 */
	suspend fun lookup(): String = PropertyLookup.propertiesOf(source)["use_google_mail"]
}
