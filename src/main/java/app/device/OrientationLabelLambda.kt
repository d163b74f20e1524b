/*
 * Turns a stored Result into a lens-facing label by converting it to characteristics and looking
 * up the lens-facing key.
 */
package app.device

class OrientationLabelLambda(
    private val result: Result<Any?>
) {
    suspend operator fun invoke(): String {
        // A failed Result rethrows its exception here instead of yielding a label.
        val characteristics = CharacteristicsWrapper.toCharacteristics(result.getOrThrow())
        val orientation = characteristics.get(LensFacingKeys.getLensFacingKey())

        // Maps the looked-up value to a label
        return when (orientation) {
            0 -> "Front"
            1 -> "Back"
            else -> "Unspecified"
        }
    }
}
