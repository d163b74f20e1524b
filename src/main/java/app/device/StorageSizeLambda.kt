package app.device

import android.os.StatFs

/**
 * Total size of the partition holding the app's files.
 * Returns 0 on any error.
 */
internal class StorageSizeLambda(
    private val source: AttributeCollector,
    private val holder: ContextHolder
) : suspend () -> Long {

    override suspend fun invoke(): Long {
        return try {
            // Measures the partition of filesDir's parent directory. Catching Throwable means even
            // Errors yield 0.
            StatFs(holder.context.filesDir.parent).totalBytes
        } catch (e: Throwable) {
            0L
        }
    }
}
