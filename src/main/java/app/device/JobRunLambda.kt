/*
 * Suspends on the client's fetch call and returns its result unchanged.
 */
package app.device

class JobRunLambda(
    private val service: InMobileSdkClient,
) {
    suspend operator fun invoke(): Any = service.fetch()
}
