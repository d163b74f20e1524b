package app.device

/**
 * Holds the SDK's log.
 */
object LogHolder {
    /**
     * This refers to Logger's companion object, where all the log calls live.
     */
    val logger = Logger
}
