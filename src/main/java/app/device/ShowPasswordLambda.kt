/*
 * Reads the system setting show_password as a nullable string when invoked.
 */
package app.device

internal class ShowPasswordLambda(
    private val settings: SessionRunner,
) {
    suspend operator fun invoke(): String? = settings.reader.getSystemString("show_password")
}
