/*
 * Suspending supplier that returns the text it was constructed with on every call.
 */
package app.device

internal class ConstantStringLambda(private val text: String) : suspend () -> String {

    override suspend fun invoke(): String  {
        return text
    }
}
