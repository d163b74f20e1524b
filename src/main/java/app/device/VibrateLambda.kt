package app.device

class VibrateLambda(
    private val owner: SessionRunner,
) {
    suspend operator fun invoke(): String {
        // The cast throws if the stored value is null.
        return owner.reader.getString(100574, "vibrate_on") as String
    }
}
