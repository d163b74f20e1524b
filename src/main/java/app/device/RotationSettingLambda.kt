package app.device

internal class RotationSettingLambda(private val owner: SessionRunner) {
    /**
     * Returns the accelerometer_rotation setting string as the session gives it.
     */
    suspend fun invoke(): String {
        val domain = owner.getSession()
        val rotation = domain.getSetting("accelerometer_rotation")
        return rotation
    }
}
