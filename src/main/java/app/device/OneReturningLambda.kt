/*
 * Suspend function with no arguments that always returns 1.
 */
package app.device

private class OneReturningLambda : suspend () -> Int {
    override suspend fun invoke(): Int = 1
}
