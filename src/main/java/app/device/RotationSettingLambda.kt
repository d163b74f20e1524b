/*
 * Suspending call that returns the system setting accelerometer_rotation through the owner's
 * reader, which may be null.
 */
package app.device

internal class RotationSettingLambda(private val owner: SessionRunner) {
    suspend fun invoke(): String? {
        val rotation = owner.reader.getSystemString("accelerometer_rotation")
        return rotation
    }
}
