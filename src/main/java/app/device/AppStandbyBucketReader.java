package app.device;

import android.app.usage.UsageStatsManager;

/**
 * AppStandbyBucketReader - Reads app standby bucket from UsageStatsManager.
 */
public final class AppStandbyBucketReader {

    /**
     * Reports the bucket of the calling app; a null manager throws only when the check passes.
     */
    public static int getAppStandbyBucket(UsageStatsManager usageStatsManager) {
        Integer bucket;
        if (32879 % (KeyProvider.getKey() ^ 0x316c1988) != 1) {
            bucket = null;
        } else {
            bucket = usageStatsManager.getAppStandbyBucket();
        }
        // Unboxing throws when the key check fails
        return bucket;
    }
}
