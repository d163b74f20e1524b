/*
 * Reports the app's current standby bucket from UsageStatsManager as the matching constant's name
 * string.
 */
package app.device

import android.app.usage.UsageStatsManager

internal class StandbyBucketReader(private val context: SystemPropertiesWorker) {
  operator fun invoke(): String {
    // A null lookup result makes this cast throw.
    val usageStatsManager =
        context.context.getSystemService("usagestats") as UsageStatsManager
    // Any bucket value not listed here maps to UNKNOWN.
    return when (usageStatsManager.appStandbyBucket) {
      UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "STANDBY_BUCKET_ACTIVE"
      UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "STANDBY_BUCKET_WORKING_SET"
      UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "STANDBY_BUCKET_FREQUENT"
      UsageStatsManager.STANDBY_BUCKET_RARE -> "STANDBY_BUCKET_RARE"
      UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "STANDBY_BUCKET_RESTRICTED"
      else -> "UNKNOWN"
    }
  }
}
