package app.device

/**
 * Parses [text] as an int number.
 *
 * @property text The number as string.
 */
internal class IntParser(private val text: String) {

	/**
	 * Parses and returns the int number from [text].
	 *
	 * @return Int value.
	 */
	suspend fun parse(): Int = text.toInt()
}
