/*
 * Reports six location attributes to an AttributeCollector from a single location poll. The poll
 * starts asynchronously in the injected scope, and each read waits for it to finish before taking
 * its own field.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class LocationCollector(
    private val coroutineScope: CoroutineScope,
    private val locationSource: LocationSource,
) {

    suspend fun collect(client: AttributeCollector) {
        // Started once and shared by all six reads, so the source is polled only one time however
        // many attributes are read.
        val location = coroutineScope.async { locationSource.pollLocation() }

        client.read("latitude") {
            // Checks completion every 10 ms, so getCompleted is called only after isCompleted is
            // true; a null location or field gives 0.0, and a failed poll makes getCompleted
            // rethrow.
            while (true) { if (location.isCompleted) return@read location.getCompleted()?.latitude?.toDouble() ?: 0.0; delay(10) }
        }
        client.read("longitude") {
            while (true) { if (location.isCompleted) return@read location.getCompleted()?.longitude?.toDouble() ?: 0.0; delay(10) }
        }
        client.read("provider") {
            while (true) { if (location.isCompleted) return@read location.getCompleted()?.provider?.toString() ?: ""; delay(10) }
        }
        client.read("accuracy") {
            while (true) { if (location.isCompleted) return@read location.getCompleted()?.accuracy?.toDouble() ?: 0.0; delay(10) }
        }
        client.read("altitude") {
            while (true) { if (location.isCompleted) return@read location.getCompleted()?.altitude?.toDouble() ?: 0.0; delay(10) }
        }
        client.read("speed") {
            while (true) { if (location.isCompleted) return@read location.getCompleted()?.speed?.toDouble() ?: 0.0; delay(10) }
        }
    }
}
