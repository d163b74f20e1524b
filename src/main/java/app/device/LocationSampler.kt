/*
 * Reports mock-location status and the last known Wi-Fi and GPS coordinates to an
 * AttributeCollector, all under the permission checker's constraint. Both coordinate lookups start
 * concurrently in the given scope before any value is read.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class LocationSampler(
    private val attributeCollector: AttributeCollector,
    private val locationPermissionChecker: app.device.LocationPermissionChecker
) {
    suspend fun sample(scope: CoroutineScope) {
        // Started with async in the caller's scope so the two lookups overlap. A Deferred computes
        // its value once, so its latitude and longitude reads share a single lookup.
        val lastKnownWifiCoordinates = scope.async { lastKnownWifiCoordinates(locationPermissionChecker) }
        val lastKnownGpsCoordinates = scope.async { lastKnownGpsCoordinates(locationPermissionChecker) }
        val constraint = locationPermissionChecker.constraint

        attributeCollector.readValue("mock_location", constraint) {
            mockLocation(locationPermissionChecker)
        }
        attributeCollector.readCellValue("location_wifi_latitude", constraint) { lastKnownWifiCoordinates.await()?.latitude }
        attributeCollector.readCellValue("location_wifi_longitude", constraint) { lastKnownWifiCoordinates.await()?.longitude }
        attributeCollector.readCellValue("location_gps_latitude", constraint) { lastKnownGpsCoordinates.await()?.latitude }
        attributeCollector.readCellValue("location_gps_longitude", constraint) { lastKnownGpsCoordinates.await()?.longitude }
    }
}
