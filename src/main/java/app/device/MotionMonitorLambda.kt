package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MotionMonitorLambda(
    private val monitor: ScopedRunner,
) {
    suspend operator fun invoke(collector: AttributeCollector) {
        // Any failure while reading the sample is kept in the result and handed on to both values
        val total = runCatching {
            val source = monitor.readAcceleration()
            val keys = listOf(MotionKeys.totalAcceleration)
            val snapshot = withContext(Dispatchers.IO, MotionSnapshotTask(keys, source))
            // A value that is not a MotionSample throws here and is captured in the result like a
            // read failure.
            snapshot.valueFor(MotionKeys.totalAcceleration) as MotionSample
        }
        // Both providers share one result, so a single read serves both keys.
        collector.collect("total_acceleration", provider = AccelerationValue(total))
        collector.collect("is_moving", provider = MovingState(total))
    }
}
