/*
 * Suspending supplier that reads the secure setting accessibility_enabled through the runner's
 * reader; the result may be null.
 */
package app.device

internal class AccessibilityLambda(private val accessibilitySource: SessionRunner) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return accessibilitySource.reader.getSecureString("accessibility_enabled")
    }
}
