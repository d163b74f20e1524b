/*
 * Suspending error handler that ignores the throwable and always returns "0".
 */
package app.device

internal class ErrorHandlerLambda {
    suspend operator fun invoke(throwable: Throwable): String = "0"
}
