package app.device

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import androidx.core.location.LocationCompat
import com.belnevio.MMEConstants
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class LocationProbe(
  private val context: Context,
  phoneSource: PhoneSourceResolver,
) : ResultLoader(LogKeys.gpsLocationLogs, phoneSource) {

  /**
   * All constraints must hold; the two location permissions are alternatives.
   */
  override fun supportedVersion(): ConstraintBase =
    super.supportedVersion() +
      CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION) +
      CriteriaFactory.feature("android.hardware.location") +
      CriteriaFactory.systemService(LocationManager::class) +
      // ACCESS_COARSE is a lesser form of the fine permission, so holding
      // either of the two is enough.
      (CriteriaFactory.permission(ACCESS_FINE_LOCATION) or CriteriaFactory.permission(ACCESS_COARSE_LOCATION))

  override suspend fun populate(builder: LogResultBuilder) {
    // coroutineScope keeps load suspended until the async location read started by the snapshot
    // finishes.
    coroutineScope {
      val scope = this
      builder.collect { LocationSnapshotLambda(scope, this@LocationProbe)(this) }
    }
  }

  /** A fresh fix from the provider best suited to a fine location, or null when none arrives in time. */
  internal suspend fun fetchCurrentLocation(): Location? {
    val manager = getSystemService(context, LocationManager::class)
    return locate(manager, bestProviderForFine(manager))
  }

  // Waits a bounded time for a fresh fix from the given provider
  @SuppressLint("MissingPermission")
  private suspend fun locate(manager: LocationManager, provider: String): Location? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
      /**
       * Both branches stop after 5000 ms and return null instead of throwing.
       */
      withTimeoutOrNull(5000L) {
        CurrentLocationFetcher.fetch(manager, provider, this@LocationProbe)
      }
    else
      withTimeoutOrNull(5000L) {
        LocationFetcher(manager, provider).invoke(this) as Location?
      }

  // Walk the providers in order of preference and pick the first one that
  // is both present and enabled.
  private fun firstEnabledProvider(manager: LocationManager): String? =
    listOf("fused", "gps", "network").firstOrNull {
      manager.allProviders.contains(it) && manager.isProviderEnabled(it)
    }

  // Ask the OS for its best enabled provider for fine accuracy
  private fun bestProvider(manager: LocationManager): String? =
    manager.getBestProvider(Criteria().apply {
      // Passing true limits the answer to enabled providers; the result can still be null.
      accuracy = Criteria.ACCURACY_FINE }, true)

  // Picks the provider to poll, falling back from an idle GPS to "fused" when possible
  private fun bestProviderForFine(manager: LocationManager): String {
    // On API 34 and above the fixed preference list replaces the Criteria lookup.
    var provider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
      firstEnabledProvider(manager) else bestProvider(manager)
    Logger.log("OS reports best provider for ACCURACY_FINE is \"$provider\"")
    // With no provider reported, gps is tried as the default.
    if (provider == null)
      provider = "gps"
    if (provider == "gps") {
      // A recent cached GPS fix suggests the GPS system is active; otherwise
      // a new fix would likely not arrive before the timeout.
      Logger.log("OS suggests use of provider \"$provider\" but on API 29 this is unlikely to be" +
        "available. Checking for the presence of cached results (to indicate activity).")
      val cached = manager.getLastKnownLocation(provider)
      if (cached != null) {
        val age = SystemClock.elapsedRealtime() - LocationCompat.getElapsedRealtimeMillis(cached)
        val date = Date(cached.time)
        Logger.log("GPS location last available $date (${age}ms ago)")
        // Example: a fix taken 120000 ms ago is within 300000 ms, so gps is kept.
        if (age <= FIVE_MINUTES) {
          Logger.log("GPS is only ${age}ms old so the system appears active and a timely new fix " +
            "is presumed possible.")
          return provider
        } else {
          Logger.log("GPS data is over 5 minutes old so the GPS system is likely idle and would " +
            "need to warm up. A listener registered now would almost certainly time out before our " +
              "cap of $TIMEOUT_MILLIS. Alternative providers will be considered.")
        }
      }
      // Reached when there is no cached gps fix or the cached fix is stale.
      if (manager.allProviders.contains("fused") && manager.isProviderEnabled("fused")) {
        Logger.warn("GPS location evidence not available, using \"fused\" provider instead")
        provider = "fused"
      } else {
        Logger.warn("GPS location evidence not available, but neither is the \"fused\" provider. " +
          "GPS polling will be attempted anyway but may time out.")
      }
    }
    // Never null, since gps replaces a missing provider.
    return provider
  }

  companion object {
    private const val TIMEOUT_MILLIS = 5000L
    /**
     * 300000 ms is five minutes, the maximum age of a cached gps fix.
     */
    private const val FIVE_MINUTES = 300000L
  }
}
