/*
 * Gathers device attributes into an AttributeCollector under fixed keys, one suspend call after
 * another. Camera count and screen size go in as numbers, then boot and partition timing, stored
 * identifiers and configuration go in as general values. Each value is computed inside a lambda
 * handed to the collector, so the collector decides when it runs. Three keys read the same
 * partition Deferred, and the providers found by ServiceLocator add their attributes last.
 */
package app.device

import kotlinx.coroutines.Deferred

internal class DeviceInfoCollector4(
    private val items: CellReading,
    private val context: DatumResolver,
    private val bootIdDeferred: Deferred<String>,
    private val userspaceDeferred: Deferred<DataPartitionInfo>,
) {
    suspend fun collect(collector: AttributeCollector) {
        collector.collectNumber("num_cameras") { CameraCounter(items).count() }
        collector.collectNumber(
            "screen_size_width"
        ) { ScreenWidthLambda(context).width() }
        collector.collectNumber(
            "screen_size_height"
        ) { ScreenHeightLambda(context).height() }

        collector.collect("boot_id") {
            DeferredStringFetcher(bootIdDeferred).value()
        }
        // This key and the next two build their lambdas from one shared Deferred, so all three
        // depend on that one result.
        collector.collect(
            "userspace_created"
        ) { UserspaceCreatedLambda(userspaceDeferred).value() }
        collector.collect(
            "userspace_updated"
        ) { DeferredAwaitLambda(userspaceDeferred).await() }
        collector.collect(
            "factory_reset_time"
        ) { DeferredConfigLambda(userspaceDeferred).timestamp() }

        collector.collect(
            "ia_id_1"
        ) { ReadStoredStringLambda(context).value() }
        collector.collect(
            "ia_id_2"
        ) { QVDefinitionLambda(context).value() }
        collector.collect(
            "ia_id_3"
        ) { StateCollector(context).collect() }

        collector.collect(
            "device_id_1"
        ) { SessionLambda(context).value() }
        collector.collect(
            "resilient"
        ) { DeviceConfigLoader(context).value() }

        // Every registered provider adds its own attributes to the same collector.
        for (provider in ServiceLocator.Companion.collectAll(items)) {
            provider.collect(items, collector)
        }
    }
}
