package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MotionMonitorLambda(
    private val monitor: ScopedRunner,
) {
    suspend operator fun invoke(collector: CellReader) {
        // Any failure while reading the sample is kept in the result and handed on to both values
        val total = runCatching {
            val source = monitor.provider
            val keys = listOf(DataKeys.accelerometerSample)
            val snapshot = withContext(Dispatchers.IO) { source.fetch(keys) }
            // A value that is not an AccelerometerModel throws here and is captured in the result
            // like a read failure.
            snapshot.getOrThrow(DataKeys.accelerometerSample) as AccelerometerModel
        }
        // Both providers share one result, so a single read serves both keys.
        collector.collectString("total_acceleration") { total.getOrThrow().totalAcceleration }
        collector.collectString("is_moving") { total.getOrThrow().isMoving }
    }
}
