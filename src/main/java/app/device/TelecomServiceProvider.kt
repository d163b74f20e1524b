package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager

    /**
     * InlinedApi is suppressed because FEATURE_TELECOM is read only inside the API 33 check.
     */
    @SuppressLint("InlinedApi")
    class TelecomServiceProvider(appContext: Context) : ServiceHolder<TelecomManager>(
        appContext,
        TelecomManager::class
    ) {

        override fun constraint(): ConstraintBase {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                // On API 33 and above the telecom system feature is required as well

                return ConstraintMerger.merge(
                    CriteriaFactory.feature(PackageManager.FEATURE_TELECOM),
                    super.constraint()
                )
            }
            // Older releases get the base constraint unchanged.
            return super.constraint()
        }
    }
