/*
 * Wraps a message string as a ConfigHolder whose toString returns it unchanged.
 */
package app.device

class ErrorMessage(private val message: String) : ConfigHolder {
    override fun toString(): String = message
}
