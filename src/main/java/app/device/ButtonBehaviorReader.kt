/*
 * Reads the end_button_behavior system string through the owner's reader.
 */
package app.device

internal class ButtonBehaviorReader(private val owner: SessionRunner) {

    suspend operator fun invoke() = owner.reader.getSystemString("end_button_behavior")
}
