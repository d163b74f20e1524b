/*
 * Suspend function returning the size of the TimezoneInfo held by snapshot.
 */
package app.device

internal class ResultCountCoroutine(private val snapshot: SynchronizedLazy<TimezoneInfo>) : suspend () -> Int {
    override suspend fun invoke(): Int {
        return snapshot.value.size
    }
}
