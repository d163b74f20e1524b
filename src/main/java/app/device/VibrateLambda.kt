package app.device

class VibrateLambda(
    private val owner: SessionRunner,
) {
    suspend operator fun invoke(): String {
        val runner = SessionRunner.create(owner)
        // The cast throws ClassCastException if the stored value is not a String.
        return runner.get(100574, "vibrate_on") as String
    }
}
