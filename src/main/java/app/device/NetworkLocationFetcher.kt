package app.device

import android.location.Location
import android.location.LocationManager

internal class NetworkLocationFetcher(
    private val provider: String,
    private val owner: LocationProbe,
    private val locationManager: LocationManager
) {
    /**
     * Null can mean no network lookup was attempted, not only that the network provider had no
     * location.
     */
    suspend fun fetch(): Location? {
        // Nothing to fall back to when the network provider was already asked.
        return if (this.provider == "network") null else LocationProbe.fetch(
            this.owner,
            this.owner,
            this.locationManager,
            "network"
        )
    }
}
