package app.device

/**
 * Maps a char code to a one-character string.
 */
internal object CharMapper : (Int) -> CharSequence {

	/**
	 * Maps [code] to a string holding its char.
	 *
	 * @return [CharSequence]
	 */
	override fun invoke(code: Int): CharSequence = code.toChar().toString()
}
