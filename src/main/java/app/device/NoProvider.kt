package app.device

/**
 * A datum that no registered provider serves.
 */
object NoProvider : ConfigHolder {
    /**
     * A fixed text, shared by every datum no provider serves.
     */
    override fun toString(): String = "No provider"
}
