package app.device

class VibrateLambda(
    private val owner: SessionRunner,
) {
    suspend operator fun invoke(): String {
        // The cast throws if the stored value is null.
        return owner.reader.getSystemString("vibrate_on") as String
    }
}
